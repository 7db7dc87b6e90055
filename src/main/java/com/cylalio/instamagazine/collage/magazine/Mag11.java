/*
 * Builds a page from five stacked views: a full-frame photo, a full-frame image stretched over it,
 * a headline image near the top, a second block near the bottom, and a small logo at the very
 * bottom. Every size and margin after the first two views is a fraction of frag.width or
 * frag.height, so both must hold the page size before init runs. The photo becomes frag.img and is
 * handed to frag.initView last, after all children are attached.
 */
package com.cylalio.instamagazine.collage.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cylalio.instamagazine.collage.CustomViewPkg.TouchImageCustomView;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.fragment.MagazineFrag;

public class Mag11 extends RelativeLayout {

    RelativeLayout.LayoutParams param;
    Context mContext;
    MagazineFrag frag;

    public Mag11(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Mag11(Context context) {
        super(context);
    }

    public void init(Context context, MagazineFrag frag) {
        this.mContext = context;
        this.frag = frag;

        frag.img = new TouchImageCustomView(mContext);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        frag.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frag.img.setLayoutParams(param);
        // Added first so every later view draws over the photo.
        addView(frag.img);


        ImageView textLayer4 = new ImageView(mContext);
        // FIT_XY stretches the image to the whole frame whatever its aspect ratio, unlike the
        // photo's CENTER_CROP.
        textLayer4.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer4.setImageResource(R.drawable.m11_s1);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textLayer4.setLayoutParams(param);
        addView(textLayer4);

        ImageView textLayer5 = new ImageView(mContext);
        textLayer5.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer5.setImageResource(R.drawable.m11_txt1);
        param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Explicit width and height replace the WRAP_CONTENT given to the constructor: on an
        // 800x1000 page the box is 600x250 with a 40 px top margin.
        param.width = Math.round(frag.width * 0.75f);
        param.height = Math.round(frag.height * 0.25f);
        param.setMargins(0, Math.round(frag.height * 0.04f), 0, 0);
        textLayer5.setLayoutParams(param);
        addView(textLayer5);


        ImageView textLayer2 = new ImageView(mContext);
        textLayer2.setId(R.id.id2);
        textLayer2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer2.setImageResource(R.drawable.m11_s2);
        param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // On 800x1000 this box is 480x300, and its bottom edge sits 150 px above the page bottom.
        param.width = Math.round(frag.width * 0.6f);
        param.height = Math.round(frag.height * 0.3f);
        param.setMargins(0, 0, 0, Math.round(frag.height * 0.15f));
        textLayer2.setLayoutParams(param);
        addView(textLayer2);

        ImageView textLayer1 = new ImageView(mContext);
        textLayer1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer1.setImageResource(R.drawable.logo3);
        param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // On 800x1000 the logo is 160x100 and 5 px above the bottom edge, so its top at 105 px
        // stays inside the 150 px gap left under textLayer2.
        param.width = Math.round(frag.width * 0.2f);
        param.height = Math.round(frag.height * 0.1f);
        param.setMargins(0, 0, 0, 5);
        textLayer1.setLayoutParams(param);
        addView(textLayer1);


        // Called after every child is attached, with the photo view and index 0.
        frag.initView(frag.img, 0);
    }
}
