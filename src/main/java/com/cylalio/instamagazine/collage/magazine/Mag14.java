/*
 * Builds a page with a photo, a full-width banner at the top, a text image centred on the page,
 * and a square logo centred near the bottom. Sizes and margins are fractions of frag.width and
 * frag.height, so both must be set before init. The photo becomes frag.img and is handed to
 * frag.initView after the other views are attached.
 */
package com.cylalio.instamagazine.collage.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cylalio.instamagazine.collage.CustomViewPkg.TouchImageCustomView;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.fragment.MagazineFrag;

public class Mag14 extends RelativeLayout {
    RelativeLayout.LayoutParams param;
    Context mContext;
    MagazineFrag frag;

    public Mag14(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Mag14(Context context) {
        super(context);
    }

    public void init(Context context, MagazineFrag frag) {
        mContext = context;
        this.frag = frag;

        frag.img = new TouchImageCustomView(mContext);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        frag.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frag.img.setLayoutParams(param);
        addView(frag.img);


        ImageView textLayer4 = new ImageView(mContext);
        textLayer4.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer4.setImageResource(R.drawable.m14_s1);
        // No explicit height, so this banner is not scaled from frag.height.
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textLayer4.setLayoutParams(param);
        addView(textLayer4);


        ImageView textLayer5 = new ImageView(mContext);
        textLayer5.setId(R.id.id1);
        textLayer5.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer5.setImageResource(R.drawable.m14_txt);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Centred on both axes. On 800x1000 it is 100 px high, and its side margins come from
        // height, 50 px each, so it spans 700 px.
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        param.height = Math.round(frag.height * 0.1f);
        param.setMargins(Math.round(frag.height * 0.05f), 0, Math.round(frag.height * 0.05f), 0);
        textLayer5.setLayoutParams(param);
        addView(textLayer5);

        ImageView textLayer1 = new ImageView(mContext);
        textLayer1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer1.setImageResource(R.drawable.logo1);
        param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Width and height both use frag.width, so the logo is square: 144 px on an 800-wide page.
        param.width = Math.round(frag.width * 0.18f);

        param.height = Math.round(frag.width * 0.18f);
        // The bottom margin comes from height instead: 110 px above the page bottom when
        // frag.height is 1000.
        param.setMargins(0, 0, 0, Math.round(frag.height * 0.11f));
        textLayer1.setLayoutParams(param);
        addView(textLayer1);


        // Runs after all four views are attached.
        frag.initView(frag.img, 0);
    }
}
