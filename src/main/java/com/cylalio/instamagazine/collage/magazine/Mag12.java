/*
 * Builds a page from a photo, a full-frame image stretched over it, and four images pinned to the
 * page edges. These are a banner at top-left, a tall narrow strip at bottom-right, a square at
 * top-right and a square logo at bottom-left. Each is placed only against parent edges, not
 * against a sibling, so the views can be reordered without breaking positions, though a change in
 * order changes which view draws on top. Sizes come from frag.width and frag.height, which must be
 * set before init. The photo becomes frag.img and goes to frag.initView at the end.
 */
package com.cylalio.instamagazine.collage.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cylalio.instamagazine.collage.CustomViewPkg.TouchImageCustomView;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.fragment.MagazineFrag;

public class Mag12 extends RelativeLayout {
    RelativeLayout.LayoutParams param;
    Context mContext;
    MagazineFrag frag;

    public Mag12(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Mag12(Context context) {
        super(context);
    }

    public void init(Context context, MagazineFrag frag) {
        this.mContext = context;
        this.frag = frag;

        frag.img = new TouchImageCustomView(mContext);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        frag.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frag.img.setLayoutParams(param);
        addView(frag.img);

        ImageView textLayer4 = new ImageView(mContext);
        textLayer4.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer4.setImageResource(R.drawable.m12s4);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // MATCH_PARENT with FIT_XY stretches this image over the whole photo.
        textLayer4.setLayoutParams(param);
        addView(textLayer4);

        ImageView textLayer5 = new ImageView(mContext);
        textLayer5.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer5.setImageResource(R.drawable.m12s2);
        // With no horizontal rule the banner sits against the left edge plus its left margin.
        param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param.width = Math.round(frag.width * 0.5f);
        param.height = Math.round(frag.height * 0.1f);
        // The left margin comes from frag.height, not frag.width: on 800x1000 the banner is
        // 400x100, 70 px from the left and 10 px from the top.
        param.setMargins(Math.round(frag.height * 0.07f), Math.round(frag.height * 0.01f), 0, 0);
        textLayer5.setLayoutParams(param);
        addView(textLayer5);


        ImageView textLayer2 = new ImageView(mContext);
        textLayer2.setId(R.id.id2);
        textLayer2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer2.setImageResource(R.drawable.m12s1);
        param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);


        // Narrow and tall: on 800x1000 the box is 64x550, and CENTER_INSIDE shrinks the image to
        // fit it without changing its aspect ratio.
        param.width = Math.round(frag.width * 0.08f);

        param.height = Math.round(frag.height * 0.55f);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Right and bottom margins also scale with height: 40 px and 80 px when frag.height is
        // 1000.
        param.setMargins(0, 0, Math.round(frag.height * 0.04f), Math.round(frag.height * 0.08f));
        textLayer2.setLayoutParams(param);
        addView(textLayer2);

        ImageView textLayer1 = new ImageView(mContext);
        textLayer1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer1.setImageResource(R.drawable.m12s3);
        param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        param.width = Math.round(frag.width * 0.4f);

        // Both sides use frag.width, so the box is square: 320x320 on an 800-wide page, whatever
        // its height.
        param.height = Math.round(frag.width * 0.4f);
        // Fixed pixel margins, not scaled with the page size.
        param.setMargins(0, 10, 10, 0);
        textLayer1.setLayoutParams(param);
        addView(textLayer1);


        ImageView textLayer6 = new ImageView(mContext);
        textLayer6.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer6.setImageResource(R.drawable.logo1);
        param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Square logo, 144x144 on an 800-wide page; with no horizontal rule it lands at the
        // bottom-left corner, inset 10 px.
        param.width = Math.round(frag.width * 0.18f);

        param.height = Math.round(frag.width * 0.18f);
        param.setMargins(10, 0, 0, 10);
        textLayer6.setLayoutParams(param);
        addView(textLayer6);
        // Runs after all six views are attached.
        frag.initView(frag.img, 0);
    }
}
