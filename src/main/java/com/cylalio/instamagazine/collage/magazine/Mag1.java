/*
 * Builds one magazine page by stacking views in a RelativeLayout over a zoomable photo. The photo
 * fills the frame, a tinted overlay covers it from a tenth of the height down, and two text images
 * sit at the bottom, one above the other. init replaces the fragment's img field with the new
 * photo view and reads frag.height, so the page size must already be set on the fragment. At the
 * end it hands the photo view to frag.initView.
 */
package com.cylalio.instamagazine.collage.magazine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cylalio.instamagazine.collage.CustomViewPkg.TouchImageCustomView;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.fragment.MagazineFrag;
import com.cylalio.instamagazine.collage.util.CustomListener;
import com.cylalio.instamagazine.collage.util.Utils;

public class Mag1 extends RelativeLayout {
    /**
     * Scratch params, reassigned for each child; each view keeps the object it was given, so
     * reusing the field leaves earlier children unaffected.
     */
    RelativeLayout.LayoutParams param;
    Context mContext;
    MagazineFrag frag;

    /**
     * Neither constructor adds children; the page is empty until init runs, and a second init call
     * would add a full second set of views.
     */
    public Mag1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Mag1(Context context) {
        super(context);
    }

    public void init(Context context, MagazineFrag frag, CustomListener listener) {
        this.mContext = context;
        this.frag = frag;

        // Added first, so it is lowest in drawing order and every later addView paints over the
        // photo.
        frag.img = new TouchImageCustomView(mContext);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        frag.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frag.img.setLayoutParams(param);
        addView(frag.img);

        ImageView layer = new ImageView(mContext);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // With frag.height 1000 the overlay's top edge is 100 px down, leaving the top tenth of
        // the photo uncovered.
        param.setMargins(0, Math.round(frag.height * 0.1f), 0, 0);
        layer.setLayoutParams(param);
        layer.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // semi-transparent overlay on top of the photo
        Bitmap bmp = Utils.adjustOpacity(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.triangle_layer11), 125);
        layer.setImageBitmap(bmp);
        addView(layer);


        ImageView textLayer1 = new ImageView(mContext);
        // textLayer2's ABOVE rule points at this id; without it that rule has no sibling to stack
        // against.
        textLayer1.setId(R.id.id1);
        textLayer1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer1.setImageResource(R.drawable.txt_layer_12);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.setMargins(0, 0, 0, 10);
        textLayer1.setLayoutParams(param);
        addView(textLayer1);

        ImageView textLayer2 = new ImageView(mContext);
        textLayer2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer2.setImageResource(R.drawable.txt_layer11);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.setMargins(0, 0, 0, 10);
        param.addRule(RelativeLayout.ABOVE, R.id.id1);
        textLayer2.setLayoutParams(param);
        addView(textLayer2);

        // Called only after every child is attached, passing the photo view and index 0.
        frag.initView(frag.img, 0);

    }


}
