/*
 * Builds the magazine editor: one of sixteen Mag layouts sized to a 9:16 frame inside mag_Parent,
 * a SweetSheet grid that swaps layouts, a border color set on mag_Parent, and a GPUImage filter
 * picked from a popup on single tap. The current photo is kept in the bitmap field; setImage and
 * ratio scale it so its shorter side matches the frame's longer side, and switchFilterTo filters
 * that stored bitmap into img. A layout change rebuilds the view, reattaches the tap listener and
 * reapplies the last filter index, which pos keeps. The Done menu item saves a screenshot of
 * mag_Parent.
 */
package com.cylalio.instamagazine.collage.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.mingle.sweetpick.ViewPagerDelegate;
import com.cylalio.instamagazine.collage.CustomViewPkg.TouchImageCustomView;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.activity.MagazineFragActivity;
import com.cylalio.instamagazine.collage.adapterItem.EffectItemAdapter;
import com.cylalio.instamagazine.collage.magazine.Mag1;
import com.cylalio.instamagazine.collage.magazine.Mag10;
import com.cylalio.instamagazine.collage.magazine.Mag11;
import com.cylalio.instamagazine.collage.magazine.Mag12;
import com.cylalio.instamagazine.collage.magazine.Mag13;
import com.cylalio.instamagazine.collage.magazine.Mag14;
import com.cylalio.instamagazine.collage.magazine.Mag15;
import com.cylalio.instamagazine.collage.magazine.Mag16;
import com.cylalio.instamagazine.collage.magazine.Mag2;
import com.cylalio.instamagazine.collage.magazine.Mag3;
import com.cylalio.instamagazine.collage.magazine.Mag4;
import com.cylalio.instamagazine.collage.magazine.Mag5;
import com.cylalio.instamagazine.collage.magazine.Mag6;
import com.cylalio.instamagazine.collage.magazine.Mag7;
import com.cylalio.instamagazine.collage.magazine.Mag8;
import com.cylalio.instamagazine.collage.magazine.Mag9;
import com.cylalio.instamagazine.collage.others.EffectPopupMenu;
import com.cylalio.instamagazine.collage.util.CustomListener;
import com.cylalio.instamagazine.collage.util.StaticItemsValue;
import com.cylalio.instamagazine.collage.util.Utils;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class MagazineFrag extends Fragment implements View.OnClickListener, CustomListener {

    /**
     * Number of the layout now shown, 1-based to match the switch in changeMagazineLayout; it
     * starts at 1 because onViewCreated builds layout 1.
     */
    int currPos = 1;
    /**
     * Index of the last filter applied, or -1 for none; changeMagazineLayout passes it back to
     * switchFilterTo so a filter survives a layout swap.
     */
    int pos = -1;
    RelativeLayout mag_Parent, parent;
    Matrix matrix = new Matrix();
    EffectItemAdapter effect_adapter;
    private SweetSheet mMagSheet;

    /**
     * img must be non-null before changeMagazineLayout and OnSingleClick run, because both
     * dereference it.
     */
    public TouchImageCustomView img;
    public Bitmap bitmap;
    /**
     * Frame size in pixels, shared by every layout and by setImage.
     */
    public int width, height;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onOptionsItemSelected receives the Done item.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.magazinefragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Gives the frame a 9:16 shape taken from each display side; for 1080x1920, width =
        // round(0.77*1920*9/16) = 832 and height = round(0.7*1080*16/9) = 1344.
        width = Math.round(0.77f * StaticItemsValue.defDisplayH * 9 / 16);
        height = Math.round(0.7f * StaticItemsValue.defDisplayW * 16 / 9);

        // mag_Parent and parent must be found, and width, height and effect_adapter set, before
        // changeMagazineLayout(1) and setupGridSheet below use them.
        mag_Parent = (RelativeLayout) view.findViewById(R.id.mainParent);
        parent = (RelativeLayout) view.findViewById(R.id.parent);

        // The bundled drawable goes to EffectItemAdapter, which also holds the filterCollection
        // array that switchFilterTo indexes.
        Bitmap bmp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.download);
        effect_adapter = new EffectItemAdapter(getContext(), bmp, this);


        view.findViewById(R.id.mag_border).setOnClickListener(this);
        view.findViewById(R.id.mag_layout).setOnClickListener(this);

        // Setup mag layout
        changeMagazineLayout(1);
        setupGridSheet();
        OnSingleClick();
    }

    /**
     * Marks the view as a single image and loads selected image pos into it at the frame size.
     */
    public void initView(TouchImageCustomView img, int pos) {
        img.setSingleView(true);
        setImage(width, height, pos, img);
    }

    void setImage(int w, int h, int itemNo, TouchImageCustomView view) {
        // Integer math: for 832x1344, k = 1344*9/5 = 2419, and the same k is passed for both sides
        // to Utils.customDecodeFile.
        int k = Math.max(w, h) * 9 / 5;
        // Throws if itemNo is not a valid index into the shared selection list.
        bitmap = Utils.customDecodeFile(StaticItemsValue.selectedImagePath.get(itemNo), k, k);

        Matrix mat = ratio(bitmap, w, h);
        bitmap = Utils.mutableBitmap(bitmap);
        // Replaces bitmap with a scaled copy; later filters always start from this field.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
        view.setImageBitmap(bitmap);
        view.invalidate();
    }

    /**
     * Returns a uniform scale that takes the bitmap's shorter side to the frame's longer side, so
     * the result covers w by h. Example: 2000x1500 into 832x1344 gives 1344/1500 = 0.896, which
     * yields a 1792x1344 image.
     */
    public Matrix ratio(Bitmap bitmap, int w, int h) {
        float ratio;
        float oldWidth = bitmap.getWidth();
        float oldHeight = bitmap.getHeight();
        float bitratio;
        Matrix m = new Matrix();

        if (oldWidth >= oldHeight) {
            bitratio = oldHeight;
        } else {
            bitratio = oldWidth;
        }

        if (w >= h) {
            ratio = w / bitratio;
        } else {
            ratio = h / bitratio;
        }

        m.postScale(ratio, ratio);

        return m;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mag_layout:
                // Shows or hides the layout grid built in setupGridSheet.
                mMagSheet.toggle();
                break;
            // The host activity opens the color dialog; onColorSelection applies the chosen color
            // to mag_Parent.
            case R.id.mag_border:
                ((MagazineFragActivity) getActivity()).colorDialog();
                break;
        }
    }

    void changeMagazineLayout(int pos) {
        // Every layout gets the same centered frame of width by height.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, height);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Only one layout is shown at a time, so the old one is removed before the new one is
        // added.
        if (mag_Parent.getChildCount() > 0) {
            mag_Parent.removeAllViews();
        }

        switch (pos) {
            // Layout 1's init takes this fragment twice; layouts 2 to 16 take it once. Any other
            // pos value adds no view.
            case 1: {
                Mag1 mag1 = new Mag1(getContext());
                mag1.init(getContext(), this, this);
                mag1.setLayoutParams(param);
                mag_Parent.addView(mag1);
                break;
            }
            case 2: {
                Mag2 mag2 = new Mag2(getContext());
                mag2.init(getContext(), this);
                mag2.setLayoutParams(param);
                mag_Parent.addView(mag2);
                break;
            }
            case 3: {
                Mag3 mag3 = new Mag3(getContext());
                mag3.init(getContext(), this);
                mag3.setLayoutParams(param);
                mag_Parent.addView(mag3);
                break;
            }
            case 4: {
                Mag4 mag4 = new Mag4(getContext());
                mag4.init(getContext(), this);
                mag4.setLayoutParams(param);
                mag_Parent.addView(mag4);
                break;
            }
            case 5: {
                Mag5 mag5 = new Mag5(getContext());
                mag5.init(getContext(), this);
                mag5.setLayoutParams(param);
                mag_Parent.addView(mag5);
                break;
            }
            case 6: {
                Mag6 mag6 = new Mag6(getContext());
                mag6.init(getContext(), this);
                mag6.setLayoutParams(param);
                mag_Parent.addView(mag6);
                break;
            }
            case 7: {
                Mag7 mag7 = new Mag7(getContext());
                mag7.init(getContext(), this);
                mag7.setLayoutParams(param);
                mag_Parent.addView(mag7);
                break;
            }
            case 8: {
                Mag8 mag8 = new Mag8(getContext());
                mag8.init(getContext(), this);
                mag8.setLayoutParams(param);
                mag_Parent.addView(mag8);
                break;
            }
            case 9: {
                Mag9 mag9 = new Mag9(getContext());
                mag9.init(getContext(), this);
                mag9.setLayoutParams(param);
                mag_Parent.addView(mag9);
                break;
            }
            case 10: {
                Mag10 mag10 = new Mag10(getContext());
                mag10.init(getContext(), this);
                mag10.setLayoutParams(param);
                mag_Parent.addView(mag10);
                break;
            }
            case 11: {
                Mag11 mag11 = new Mag11(getContext());
                mag11.init(getContext(), this);
                mag11.setLayoutParams(param);
                mag_Parent.addView(mag11);
                break;
            }
            case 12: {
                Mag12 mag12 = new Mag12(getContext());
                mag12.init(getContext(), this);
                mag12.setLayoutParams(param);
                mag_Parent.addView(mag12);
                break;
            }
            case 13: {
                Mag13 mag13 = new Mag13(getContext());
                mag13.init(getContext(), this);
                mag13.setLayoutParams(param);
                mag_Parent.addView(mag13);
                break;
            }
            case 14: {
                Mag14 mag14 = new Mag14(getContext());
                mag14.init(getContext(), this);
                mag14.setLayoutParams(param);
                mag_Parent.addView(mag14);
                break;
            }
            case 15: {
                Mag15 mag15 = new Mag15(getContext());
                mag15.init(getContext(), this);
                mag15.setLayoutParams(param);
                mag_Parent.addView(mag15);
                break;
            }
            case 16: {
                Mag16 mag16 = new Mag16(getContext());
                mag16.init(getContext(), this);
                mag16.setLayoutParams(param);
                mag_Parent.addView(mag16);
                break;
            }
        }

        // Reattaches the tap listener and reapplies matrix and the last filter to img; with pos at
        // -1, no filter is applied.
        OnSingleClick();
        img.setImageMatrix(matrix);
        switchFilterTo(this.pos);
    }

    void OnSingleClick() {
        img.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Center of img in screen coordinates, where the popup opens; a view at (100, 200)
                // sized 800x1200 gives (500, 800).
                int[] location = new int[2];
                img.getLocationOnScreen(location);

                new EffectPopupMenu(getContext(), new Point(
                        location[0] + img.getWidth() / 2,
                        location[1] + img.getHeight() / 2), MagazineFrag.this, MagazineFrag.this, effect_adapter);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double taps are consumed and do nothing.
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return true;
            }
        });
    }

    private void setupGridSheet() {

        // The sheet attaches to parent, the outer layout, and shows items from menu_magazine
        // through a ViewPagerDelegate over a background dimmed by 0.5.
        mMagSheet = new SweetSheet(parent);
        mMagSheet.setMenuList(R.menu.menu_magazine);
        mMagSheet.setDelegate(new ViewPagerDelegate());
        mMagSheet.setBackgroundEffect(new DimEffect(0.5f));

        mMagSheet.setOnMenuItemClickListener(new SweetSheet.OnMenuItemClickListener() {
            @Override
            public boolean onItemClick(int position, MenuEntity menuEntity) {
                // Menu positions are 0-based and layouts 1-based, so item 0 picks layout 1;
                // picking the current layout does nothing.
                if (currPos != position + 1) {
                    currPos = position + 1;
                    changeMagazineLayout(currPos);
                }
                return true;
            }
        });

        // Toggled once right after setup, which changes the sheet's state as the screen first
        // appears.
        mMagSheet.toggle();
    }

    @Override
    public void onItemClick(int position, int tag) {

    }

    @Override
    public void switchFilterTo(int position) {
        // A negative position, such as the initial pos of -1, leaves the image untouched.
        if (position > -1) {
            pos = position;
            GPUImage gpuImage = new GPUImage(getContext());
            // position indexes effect_adapter.filterCollection and must fall within it.
            gpuImage.setFilter(effect_adapter.filterCollection[position]);
            // Filters the stored bitmap rather than the image on screen, so a new filter replaces
            // the previous one instead of stacking on it.
            img.setImageBitmap(gpuImage.getBitmapWithFilterApplied(bitmap));

            // Runs for filter indexes 0, 5, 10 and so on, including when a layout change reapplies
            // such an index.
            if (position % 5 == 0) {
                ((MagazineFragActivity) getActivity()).displayMobileCore();
            }
        }
    }

    public void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int selectedColor) {
        // Colors mag_Parent, which shows around the centered frame and is part of the Done
        // screenshot.
        mag_Parent.setBackgroundColor(selectedColor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == R.id.done) {
            // Saves a capture of mag_Parent, so the frame and the border color are saved together;
            // the app name is passed to Utils.saveImage.
            Utils.saveImage(Utils.takeShot(mag_Parent), getContext(), getContext().getString(R.string.app_name));
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onDestroyView() {
        // Drops references before the view goes away; mMagSheet is dismissed before
        // super.onDestroyView.
        bitmap = null;
        img = null;
        mag_Parent = null;

        mMagSheet.dismiss();

        super.onDestroyView();
    }
}
