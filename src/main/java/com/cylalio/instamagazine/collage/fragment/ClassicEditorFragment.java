/*
 * Cuts the cropped foreground photo to a picture-in-picture mask and shows it over a blurred copy
 * of the background bitmap held by EditorFragActivity. onViewCreated blurs the background,
 * inflates the first frame layout and builds the masked image from the mask index already stored
 * in the activity. Picking a frame in the bottom sheet swaps in a new layout and mask and rebuilds
 * the image. Dragging and pinching on the masked ImageView change mPosX, mPosY and mScaleFactor,
 * and every touch or scale event redraws through maskImage, which copies those values back into
 * the activity; done moves on to EffectEditorFrag.
 */
package com.cylalio.instamagazine.collage.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.mingle.sweetpick.ViewPagerDelegate;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.activity.EditorFragActivity;
import com.cylalio.instamagazine.collage.util.StaticItemsValue;
import com.cylalio.instamagazine.collage.util.Utils;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBoxBlurFilter;

public class ClassicEditorFragment extends Fragment implements View.OnClickListener {

    ImageView fg,bg;
    RelativeLayout parent,mainParent,classiParent;
    private SweetSheet mPipSheet;

    LayoutInflater inflater;
    Bitmap fore,mask;

    /**
     * layoutArr and maskArr are paired by index, since getClassicLay passes one sheet position
     * into both, so the two arrays must keep the same order and length (29 each) and the menu must
     * offer no position past them.
     */
    int[] layoutArr = {R.layout.pip1,R.layout.pip2,R.layout.pip3,R.layout.pip4,R.layout.pip5,
            R.layout.pip6,R.layout.pip7,R.layout.pip8,R.layout.pip9,R.layout.pip10,
            R.layout.pip11,R.layout.pip12,R.layout.pip13,R.layout.pip14,R.layout.pip15,
            R.layout.pip16,R.layout.pip17,R.layout.pip18,R.layout.pip19,R.layout.pip20,
            R.layout.pip21,R.layout.pip22,R.layout.pip23,R.layout.pip24,R.layout.pip25,
            R.layout.pip26,R.layout.pip27,R.layout.pip28,R.layout.pip29};

    int[] maskArr = { R.drawable.mask1, R.drawable.mask2, R.drawable.mask3, R.drawable.mask4,R.drawable.mask5,
            R.drawable.mask6, R.drawable.mask7, R.drawable.mask8, R.drawable.mask9, R.drawable.mask10,
            R.drawable.mask11, R.drawable.mask12,R.drawable.mask13, R.drawable.mask14,R.drawable.mask15,
            R.drawable.mask16, R.drawable.mask17, R.drawable.mask18, R.drawable.mask19, R.drawable.mask20,
            R.drawable.mask21, R.drawable.mask22,R.drawable.mask23, R.drawable.mask24,R.drawable.mask25,
            R.drawable.mask26, R.drawable.mask27, R.drawable.mask28, R.drawable.mask29};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pip_lay, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The detector has to exist before the touch listener is attached, because the listener
        // hands every event to it.
        mScaleDetector = new ScaleGestureDetector(getContext(),new ScaleListener());

        ((EditorFragActivity)getActivity()).layNo=layoutArr[0];
        parent= (RelativeLayout)view.findViewById(R.id.parent);
        mainParent= (RelativeLayout)view.findViewById(R.id.mainParent);

        // Makes the editing area a square whose sides are the display width.
        RelativeLayout.LayoutParams param= (RelativeLayout.LayoutParams) mainParent.getLayoutParams();
        param.width= StaticItemsValue.defDisplayW;
        param.height= StaticItemsValue.defDisplayW;

        inflater = LayoutInflater.from(getActivity());
        bg = (ImageView) view.findViewById(R.id.backgroundView);
        ((EditorFragActivity)getActivity()).background_bitmap=applyFilter(((EditorFragActivity)getActivity()).background_bitmap);
        bg.setImageBitmap(((EditorFragActivity)getActivity()).background_bitmap);

        classiParent=(RelativeLayout)view.findViewById(R.id.classicParent);
        // With a root and attachToRoot true, inflate returns the root, so inflateView is
        // classiParent itself and the findViewById below searches the newly added frame.
        inflateView = (ViewGroup) inflater.inflate(((EditorFragActivity)getActivity()).layNo,classiParent, true);
        fg = (ImageView) inflateView.findViewById(R.id.maskimg);
        fg.setOnTouchListener(touch);

        // fg must already be set here, because maskBitmapCerate ends in maskImage, which writes
        // its result into fg.
        maskBitmapCerate(((EditorFragActivity)getActivity()).mskNo);

        view.findViewById(R.id.classicimg).setOnClickListener(this);
        view.findViewById(R.id.replaceimg).setOnClickListener(this);

        setupViewpager();
        ((EditorFragActivity)getActivity()).displayMobileCore();
    }

    /**
     * Runs the same box blur with setting 2.0 three times in a row, each pass blurring the
     * previous pass's output, which gives a wider blur than one pass.
     */
    Bitmap applyFilter(Bitmap bmp){
        GPUImageBoxBlurFilter filter = new GPUImageBoxBlurFilter(2.0f);
        GPUImage gpuImage= new GPUImage(getActivity());
        gpuImage.setFilter(filter);
        bmp=gpuImage.getBitmapWithFilterApplied(bmp);
        bmp=gpuImage.getBitmapWithFilterApplied(bmp);
        bmp=gpuImage.getBitmapWithFilterApplied(bmp);
        return bmp;
    }

    private void setupViewpager() {
        // The sheet hangs off parent and lists the menu_pi entries; a tapped position goes
        // straight to getClassicLay, so it indexes layoutArr and maskArr.
        mPipSheet = new SweetSheet(parent);
        mPipSheet.setMenuList(R.menu.menu_pi);
        mPipSheet.setDelegate(new ViewPagerDelegate());
        mPipSheet.setBackgroundEffect(new DimEffect(0.5f));


        mPipSheet.setOnMenuItemClickListener(new SweetSheet.OnMenuItemClickListener() {
            @Override
            public boolean onItemClick(int position, MenuEntity menuEntity) {
                getClassicLay(position);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.replaceimg:
                Utils.openGallery(getContext(), StaticItemsValue.GALLERY_REQUESTCODE);
                break;
            case R.id.classicimg:
                mPipSheet.toggle();
                break;
        }
    }

    /**
     * Stores the index and mask drawable id in the activity, decodes the mask and scales the
     * activity's foreground bitmap with a Utils.ratio matrix built from the mask's size, then
     * composites. itemNo must be between 0 and 28.
     */
    public void maskBitmapCerate(int itemNo) {
        ((EditorFragActivity)getActivity()).mskNo=itemNo;
        ((EditorFragActivity)getActivity()).mskImage=maskArr[itemNo];
        mask=BitmapFactory.decodeResource(getResources(),maskArr[itemNo]);
        Matrix m=Utils.ratio(((EditorFragActivity)getActivity()).foreground_bitmap,mask.getWidth(),mask.getHeight());
        // The last argument, false, turns off bilinear filtering while the foreground is resized.
        fore=Bitmap.createBitmap(((EditorFragActivity)getActivity()).foreground_bitmap,0,0, ((EditorFragActivity)getActivity()).foreground_bitmap.getWidth(), ((EditorFragActivity)getActivity()).foreground_bitmap.getHeight(), m, false);

        maskImage();
    }

    public void maskImage() {
        // The result is the mask's size, so any part of the moved or scaled foreground outside the
        // mask's bounds is cut off.
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the foreground pixels already drawn only where the mask has alpha, scaled
        // by that alpha, so transparent mask areas show the blurred background.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas.save();

        ((EditorFragActivity)getActivity()).mPosX=mPosX;
        ((EditorFragActivity)getActivity()).mPosY=mPosY;
        ((EditorFragActivity)getActivity()).mScaleFactor=mScaleFactor;

        Matrix m = new Matrix();
        // Translation is applied before scale, so the offset is scaled too: with mPosX 10 and
        // mScaleFactor 2 the foreground's left edge lands at x 20.
        m.postTranslate(mPosX,mPosY);
        m.postScale(mScaleFactor,mScaleFactor);
        mCanvas.drawBitmap(fore, m, null);

        mCanvas.drawBitmap(mask,0,0,paint);
        mCanvas.restore();
        paint.setXfermode(null);
        fg.setImageBitmap(result);
        fg.invalidate();
        // MATRIX scale type stops the ImageView from fitting or centering the result, so the
        // composite is drawn at its own pixel size.
        fg.setScaleType(ImageView.ScaleType.MATRIX);
    }

    ViewGroup inflateView;

    /**
     * Clears the old frame, inflates the chosen one, rebinds fg and the touch listener, resets the
     * drag offset to 0 while keeping mScaleFactor, then rebuilds with the mask at the same index.
     */
    public void getClassicLay(final int layoutNo) {
        if(classiParent.getChildCount()>0){
            classiParent.removeAllViews();
        }
        ((EditorFragActivity)getActivity()).layNo=layoutArr[layoutNo];
        inflateView = (ViewGroup) inflater.inflate(layoutArr[layoutNo],classiParent, true);
        fg = (ImageView) inflateView.findViewById(R.id.maskimg);
       fg.setOnTouchListener(touch);

        mPosX=0;
        mPosY=0;

        maskBitmapCerate(layoutNo);
    }

    private ScaleGestureDetector mScaleDetector;
    private float mLastTouchX;
    private float mLastTouchY;
    /**
     * Kept between 1 and 3 by ScaleListener. It divides raw touch coordinates and scales the
     * foreground in maskImage.
     */
    public float mScaleFactor = 1.f;
    private float mPosX = 0;
    private float mPosY = 0;
    float cX;
    float cY;
    /**
     * Only DRAG moves the image. ZOOM just blocks dragging while the scale detector handles the
     * pinch.
     */
    int mode = NONE;
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    View.OnTouchListener touch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            mScaleDetector.onTouchEvent(ev);
            final int action = ev.getAction();
            // Touch points are divided by the scale so that drag deltas are in unscaled foreground
            // units. maskImage scales them back: a 30 px finger move at scale 3 gives dx 10, which
            // becomes 30 px on screen.
            float x = ev.getX() / mScaleFactor;
            float y = ev.getY() / mScaleFactor;
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    cX = x - mPosX;
                    cY = y - mPosY;
                    mLastTouchX = x;
                    mLastTouchY = y;
                    mode = DRAG;
                    break;
                }

                case MotionEvent.ACTION_UP:
                // Lifting any finger, including the second finger of a pinch, ends dragging, so a
                // move resumes only after a fresh ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP: {

                    mLastTouchX = 0;
                    mLastTouchY = 0;
                    mode = NONE;
                    break;
                }

                // A second finger switches off dragging, so the pinch changes only the scale.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    mode = ZOOM;
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    if (mode == DRAG) {
                        cX = x - mPosX;
                        cY = y - mPosY;

                        final float dx = x - mLastTouchX;
                        final float dy = y - mLastTouchY;

                        mPosX += dx;
                        mPosY += dy;
                        mLastTouchX = x;
                        mLastTouchY = y;

                    } else if (mode == ZOOM) {
                    }
                    break;
                }
            }

            // Redraws after every event, including down and up, and each call allocates a new
            // result bitmap.
            maskImage();
            return true;
        }
    };

    private class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Multiplies by the detector's ratio for this step. For example, 2.8 times 1.2 gives
            // 3.36, which the clamp below cuts to 3.0.
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(1f, Math.min(mScaleFactor, 3.0f));
            maskImage();
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        if(item.getItemId()==R.id.done){
            ((EditorFragActivity)getActivity()).replaceFragment(new EffectEditorFrag());
        }
        // The result of the superclass call is returned even after done has been handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {

        // Closes the sheet and drops the fragment's references to the scaled foreground and the
        // mask bitmap.
        mPipSheet.dismiss();
        fore=null;
        mask=null;
        super.onDestroyView();
    }
}
