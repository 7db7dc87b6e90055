/*
 * Builds a page with a photo filling the frame, a logo image centred at the bottom, and a second
 * image spread across the width just above it. The photo view becomes the fragment's img and is
 * passed to frag.initView once all three views are attached. frag.width is read for the side
 * margins, so the page size must be set on the fragment before init.
 */
package com.cylalio.instamagazine.collage.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cylalio.instamagazine.collage.CustomViewPkg.TouchImageCustomView;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.fragment.MagazineFrag;

public class Mag10 extends RelativeLayout {
    /**
     * Reused for each child; every view keeps its own params object.
     */
    RelativeLayout.LayoutParams param;
    Context mContext;
    MagazineFrag frag;

    public Mag10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Mag10(Context context) {
        super(context);
    }

    /**
     * Must be called after construction, because the constructors leave the layout empty.
     */
    public void init(Context context, MagazineFrag frag) {
        this.mContext = context;
        this.frag = frag;

        frag.img = new TouchImageCustomView(mContext);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        frag.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frag.img.setLayoutParams(param);
        addView(frag.img);


        ImageView textLayer1 = new ImageView(mContext);
        // Anchor for textLayer6's ABOVE rule below.
        textLayer1.setId(R.id.id1);
        textLayer1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer1.setImageResource(R.drawable.logo5);
        // WRAP_CONTENT in both directions keeps the logo at its drawable's own size, unlike the
        // other pages that scale the logo from frag.width.
        param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.setMargins(0, 0, 0, 10);
        textLayer1.setLayoutParams(param);
        addView(textLayer1);

        ImageView textLayer6 = new ImageView(mContext);
        textLayer6.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer6.setImageResource(R.drawable.m10_s1);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Side insets are 5% of the width each: with frag.width 800 the margins are 40 px and the
        // image spans 720 px.
        param.setMargins(Math.round(frag.width * 0.05f), 0, Math.round(frag.width * 0.05f), 0);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.addRule(RelativeLayout.ABOVE, R.id.id1);
        textLayer6.setLayoutParams(param);
        addView(textLayer6);

        frag.initView(frag.img, 0);

    }

}
