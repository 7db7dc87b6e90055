/*
 * Builds a page from a photo, a full-frame stretched image, a band across the bottom, two copies
 * of one image in tall boxes at the top-right and top-left, and a square logo at bottom-right.
 * Band heights use frag.height and logo size uses frag.width, so both must be set before init. The
 * photo becomes frag.img and goes to frag.initView after every view is added.
 */
package com.cylalio.instamagazine.collage.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cylalio.instamagazine.collage.CustomViewPkg.TouchImageCustomView;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.fragment.MagazineFrag;

public class Mag16 extends RelativeLayout {
    RelativeLayout.LayoutParams param;
    Context mContext;
    MagazineFrag frag;

    public Mag16(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Mag16(Context context) {
        super(context);
    }

    /**
     * Must run once after construction, because the constructors leave the layout empty.
     */
    public void init(Context context, MagazineFrag frag) {
        mContext = context;
        this.frag = frag;
        frag.img = new TouchImageCustomView(mContext);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        frag.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frag.img.setLayoutParams(param);
        // Added first, so all later children draw over the photo.
        addView(frag.img);


        ImageView textLayer4 = new ImageView(mContext);
        textLayer4.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer4.setImageResource(R.drawable.m16_s3);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textLayer4.setLayoutParams(param);
        addView(textLayer4);

        ImageView textLayer5 = new ImageView(mContext);
        textLayer5.setId(R.id.id1);
        textLayer5.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer5.setImageResource(R.drawable.m16_s1);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // On a page 1000 tall this band is 240 px high across the full width, stretched by FIT_XY.
        param.height = Math.round(frag.height * 0.24f);

        textLayer5.setLayoutParams(param);
        addView(textLayer5);

        ImageView textLayer2 = new ImageView(mContext);
        // FIT_START keeps the image's aspect ratio and aligns it to the box's top-left, leaving
        // any spare space at the bottom or right.
        textLayer2.setScaleType(ImageView.ScaleType.FIT_START);
        textLayer2.setImageResource(R.drawable.mag16_s2);
        param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // No vertical rule, so the box starts at the page top. On 800x1000 it is 200x600 with a 40
        // px right margin taken from height.
        param.height = Math.round(frag.height * 0.6f);
        param.width = Math.round(frag.width * 0.25f);
        param.setMargins(0, 0, Math.round(frag.height * 0.04f), 0);
        textLayer2.setLayoutParams(param);
        addView(textLayer2);

        ImageView textLayer3 = new ImageView(mContext);
        textLayer3.setScaleType(ImageView.ScaleType.FIT_START);
        // Same drawable as textLayer2 in a smaller box: 160x400 at the top-left with a 40 px left
        // margin on 800x1000.
        textLayer3.setImageResource(R.drawable.mag16_s2);
        param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param.height = Math.round(frag.height * 0.4f);
        param.width = Math.round(frag.width * 0.2f);
        param.setMargins(Math.round(frag.height * 0.04f), 0, 0, 0);
        textLayer3.setLayoutParams(param);
        addView(textLayer3);


        ImageView textLayer1 = new ImageView(mContext);
        textLayer1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer1.setImageResource(R.drawable.logo1);
        param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Square logo, 152 px on an 800-wide page.
        param.width = Math.round(frag.width * 0.19f);

        param.height = Math.round(frag.width * 0.19f);
        // The bottom margin uses width while the band's height uses height, so their overlap
        // shifts with aspect ratio. On 800x1000 the logo spans 224 to 376 px above the bottom,
        // crossing the 240 px band's top edge.
        param.setMargins(0, 0, 10, Math.round(frag.width * 0.28f));
        textLayer1.setLayoutParams(param);
        addView(textLayer1);

        // Called after all six views are attached, with the photo and index 0.
        frag.initView(frag.img, 0);
    }
}
