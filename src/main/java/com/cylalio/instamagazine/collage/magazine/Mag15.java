/*
 * Builds the simplest page, a photo filling the frame with one full-frame image stretched over it
 * by FIT_XY. The photo replaces frag.img and is passed to frag.initView once both views are
 * attached.
 */
package com.cylalio.instamagazine.collage.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cylalio.instamagazine.collage.CustomViewPkg.TouchImageCustomView;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.fragment.MagazineFrag;

public class Mag15 extends RelativeLayout {
    RelativeLayout.LayoutParams param;
    Context mContext;
    MagazineFrag frag;

    public Mag15(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Mag15(Context context) {
        super(context);
    }

    /**
     * Must be called after construction, because the constructors add no children.
     */
    public void init(Context context, MagazineFrag frag) {
        mContext = context;
        this.frag = frag;
        frag.img = new TouchImageCustomView(mContext);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        frag.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frag.img.setLayoutParams(param);
        // Added before the overlay, so the overlay draws over it.
        addView(frag.img);


        ImageView textLayer4 = new ImageView(mContext);
        textLayer4.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer4.setImageResource(R.drawable.m15_s1);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textLayer4.setLayoutParams(param);
        addView(textLayer4);


        // Called only after both views are attached, with the photo and index 0.
        frag.initView(frag.img, 0);
    }
}
