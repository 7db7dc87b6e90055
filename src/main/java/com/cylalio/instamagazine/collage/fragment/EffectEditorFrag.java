/*
 * Applies a GPUImage filter, chosen from a horizontal effect list, to a background image, a masked
 * foreground, or both, and saves a capture of the composed view. It reads the background and
 * foreground bitmaps, the mask and layout resources and the pan/zoom values from the host
 * EditorFragActivity. maskBitmapCerate scales the foreground to the mask size and keeps orifore as
 * the starting point for filtering, and maskImage composites it into fg. Filtering runs in BgTask
 * off the main thread, which writes bgBIt and fore and shows them afterwards. The three text
 * buttons set which of the two is filtered next.
 */
package com.cylalio.instamagazine.collage.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.activity.EditorFragActivity;
import com.cylalio.instamagazine.collage.adapterItem.EffectItemAdapter;
import com.cylalio.instamagazine.collage.util.CustomListener;
import com.cylalio.instamagazine.collage.util.StaticItemsValue;
import com.cylalio.instamagazine.collage.util.Utils;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class EffectEditorFrag extends Fragment implements View.OnClickListener, CustomListener
{
    RelativeLayout saveView, classiParent;
    /**
     * fore and bgBIt are what is currently shown and may be filtered; orifore is the start point
     * each new filter works from.
     */
    Bitmap mask, fore, bgBIt, orifore;
    LayoutInflater inflater;
    ViewGroup inflateView;
    ImageView bg, fg;
    TextView both_bt, background_bt, foreground_bt;
    /**
     * onClick keeps exactly one of these true; both is the starting mode.
     */
    boolean both = true, background, foreground;
    EffectItemAdapter effect_adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.effect_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        //reference of saveView
        saveView = (RelativeLayout) view.findViewById(R.id.saveView);
        inflater = LayoutInflater.from(getActivity());

        //initialze the adapter of recyclerview
        RecyclerView gallery = (RecyclerView) view.findViewById(R.id.effectGallery);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) gallery.getLayoutParams();
        // The effect strip's height is 22% of defDisplayW, e.g. 1000 gives 220.
        param.height = Math.round(0.22f*StaticItemsValue.defDisplayW);
        gallery.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gallery.setLayoutManager(manager);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.download);
        effect_adapter = new EffectItemAdapter(getActivity(), bmp, this);
        gallery.setAdapter(effect_adapter);

        //refernce of background imageview
        bg = (ImageView) view.findViewById(R.id.backgroundView);
        // Shows the host's background before the first filter pass finishes.
        bgBIt = Bitmap.createBitmap(((EditorFragActivity)getActivity()).background_bitmap);
        bg.setImageBitmap(bgBIt);

        //maskparent is here where we put the our masking image reference
        classiParent = (RelativeLayout) view.findViewById(R.id.mainParent);
        classiParent.setVisibility(View.VISIBLE);
        // With attachToRoot true this returns classiParent itself, so the lookup below searches
        // the whole parent for maskimg.
        inflateView = (ViewGroup)inflater.inflate(((EditorFragActivity)getActivity()).layNo, classiParent, true);
        fg = (ImageView) inflateView.findViewById(R.id.maskimg);

        // Must run after fg is found, because maskImage writes its result into fg.
        maskBitmapCerate();

        //text mode reference
        both_bt = (TextView) view.findViewById(R.id.effectBoth);
        background_bt = (TextView) view.findViewById(R.id.effectBackgroun);
        foreground_bt = (TextView) view.findViewById(R.id.effetForeground);
        both_bt.setOnClickListener(this);
        background_bt.setOnClickListener(this);
        foreground_bt.setOnClickListener(this);

        // The first pass uses effect 0 in both mode and, once done, calls displayMobileCore on the
        // host.
        new BgTask(0, true).execute();
    }

    /*
    * this method is used to create exact maskimage bitamp scaled to the size of the mask
    * */
    public void maskBitmapCerate()
    {
        //obtain cropping cutting bitmap
        mask = BitmapFactory.decodeResource(getResources(), ((EditorFragActivity)getActivity()).mskImage);

        // The matrix from Utils.ratio, built from the foreground and the mask size, is applied in
        // the next createBitmap; false there means no bilinear filtering.
        Matrix m = Utils.ratio(((EditorFragActivity)getActivity()).foreground_bitmap, mask.getWidth(), mask.getHeight());

        fore = Bitmap.createBitmap(((EditorFragActivity)getActivity()).foreground_bitmap, 0, 0, ((EditorFragActivity)getActivity()).foreground_bitmap.getWidth(), ((EditorFragActivity)getActivity()).foreground_bitmap.getHeight(), m, false);

        //make a replica bitmap for apply effect
        orifore = Bitmap.createBitmap(fore);

        maskImage();
    }

    /*
    * put the masking image
    * */
    public void maskImage()
    {
        // The result is mask-sized. DST_IN keeps the foreground only where the mask is opaque:
        // mask alpha 0 leaves a transparent pixel, alpha 255 keeps the foreground pixel as is.
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        //at this point we are plotting bitmap the entire masking image area
        Matrix m = new Matrix();
        // Translate is applied before scale, so the offset is scaled too: mPosX 10 with scale 2
        // puts the image at x 20.
        m.postTranslate(((EditorFragActivity)getActivity()).mPosX, ((EditorFragActivity)getActivity()).mPosY);
        m.postScale(((EditorFragActivity)getActivity()).mScaleFactor, ((EditorFragActivity)getActivity()).mScaleFactor);
        mCanvas.drawBitmap(fore, m, null);
        // The mask must be drawn after the foreground, since DST_IN works on what is already on
        // the canvas.
        mCanvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);

        fg.setImageBitmap(result);
        fg.invalidate();
        // CENTER shows the result unscaled in the middle of the view.
        fg.setScaleType(ImageView.ScaleType.CENTER);
    }

    @Override
    public void onClick(View v)
    {
        // Only the mode and button colours change here; nothing is re-filtered until the next
        // effect is chosen.
        switch (v.getId())
        {
            case R.id.effectBoth:
                both = true;
                background = false;
                foreground = false;
                both_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.cardview_light_background));
                background_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
                foreground_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
                break;
            case R.id.effectBackgroun:
                both = false;
                background = true;
                foreground = false;
                both_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
                background_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.cardview_light_background));
                foreground_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
                break;
            case R.id.effetForeground:
                both = false;
                background = false;
                foreground = true;
                both_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
                background_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
                foreground_bt.setTextColor(ContextCompat.getColor(getContext(), R.color.cardview_light_background));
                break;
        }
    }

    @Override
    public void onItemClick(int position, int tag) {

    }

    @Override
    public void switchFilterTo(int position) {

        new BgTask(position, false).execute();
    }

    /*
    * returns bmp with the filter at index pos applied
    * */
    Bitmap applyFilter(int pos, Bitmap bmp)
    {
        // pos indexes effect_adapter.filterCollection, so it must be within that array's bounds.
        GPUImage gpuImage = new GPUImage(getActivity());
        gpuImage.setFilter(effect_adapter.filterCollection[pos]);
        return gpuImage.getBitmapWithFilterApplied(bmp);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId()==R.id.done)
        {
            //take screenshot of layout
            Bitmap bmp = Utils.takeShot(saveView);
            Utils.saveImage(bmp, getActivity(), getContext().getString(R.string.app_name));
        }
        // Returns the super result even for done, so that item is not reported as handled here.
        return super.onOptionsItemSelected(item);
    }

    class BgTask extends AsyncTask<Void, Void, Void>
    {
        ProgressDialog pDialog;
        int position = 0;
        boolean isFromOnCreate = false;

        /**
         * no is the effect index; isFromOnCreate marks the first pass only.
         */
        public BgTask(int no, boolean isFromOnCreate)
        {
            position = no;
            this.isFromOnCreate = isFromOnCreate;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner cannot be cancelled, so it blocks input until onPostExecute dismisses
            // it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setMessage("Apply Effects");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Filters always start from the host's background and from orifore, so effects replace
            // each other rather than stack. In background mode fore keeps its last filter: effect
            // 3 in both mode, then effect 5 in background mode, shows background 5 and foreground
            // 3.
            if(both)
            {
                bgBIt = Bitmap.createBitmap(applyFilter(position, ((EditorFragActivity)getActivity()).background_bitmap));
                fore = Bitmap.createBitmap(applyFilter(position, orifore));
            }
            else if(background)
                bgBIt = Bitmap.createBitmap(applyFilter(position, ((EditorFragActivity)getActivity()).background_bitmap));
            else if(foreground)
                fore = Bitmap.createBitmap(applyFilter(position, orifore));

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The view is gone if the screen was destroyed while this ran, and the dialog's window
            // with it: there is nothing left to show the result in.
            if (bg == null)
                return;
            // maskImage rebuilds the composite from the new fore.
            pDialog.dismiss();
            bg.setImageBitmap(bgBIt);
            maskImage();
            if(isFromOnCreate)
                ((EditorFragActivity)getActivity()).displayMobileCore();
        }
    }

    @Override
    public void onDestroyView()
    {
        // bg set to null here is what onPostExecute checks to skip updating a destroyed view.
        effect_adapter = null;
        bg = null;
        fg = null;
        fore = null;
        mask = null;
        super.onDestroyView();
    }
}
