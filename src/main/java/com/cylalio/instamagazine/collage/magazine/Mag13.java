/*
 * Builds a page from the bottom up: a photo, a full-width banner at the top, a short strip at the
 * bottom, two images stacked above that strip, and a logo at top-left. The strip carries id1, and
 * both images above it use it as their anchor. Heights and margins are fractions of frag.height
 * and the logo size is a fraction of frag.width, so both must be set before init. The photo
 * becomes frag.img and is handed to frag.initView after all children are added.
 */
package com.cylalio.instamagazine.collage.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cylalio.instamagazine.collage.CustomViewPkg.TouchImageCustomView;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.fragment.MagazineFrag;

public class Mag13 extends RelativeLayout {
    RelativeLayout.LayoutParams param;
    Context mContext;
    MagazineFrag frag;

    public Mag13(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Mag13(Context context) {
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
        textLayer4.setImageResource(R.drawable.m13s1);
        // No explicit height is set, so unlike the strips below this banner's height is not scaled
        // from frag.height.
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textLayer4.setLayoutParams(param);
        addView(textLayer4);


        ImageView textLayer5 = new ImageView(mContext);
        // Anchor for the ABOVE rules on textLayer2 and textLayer3; both lose their vertical
        // placement without it.
        textLayer5.setId(R.id.id1);
        textLayer5.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer5.setImageResource(R.drawable.m13txt2);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // On a page 1000 tall the strip is 80 px high, with its bottom 20 px above the page edge.
        param.height = Math.round(frag.height * 0.08f);
        param.setMargins(0, 0, 0, Math.round(frag.height * 0.02f));
        textLayer5.setLayoutParams(param);
        addView(textLayer5);

        ImageView textLayer2 = new ImageView(mContext);
        textLayer2.setScaleType(ImageView.ScaleType.FIT_XY);
        textLayer2.setImageResource(R.drawable.m13s2);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The strip's bottom is above id1 plus a 20 px margin: measured from the page bottom, 20 +
        // 80 + 20 = 120 px, and with its 200 px height its top is 320 px up.
        param.addRule(RelativeLayout.ABOVE, R.id.id1);
        param.height = Math.round(frag.height * 0.2f);
        param.setMargins(0, 0, 0, Math.round(frag.height * 0.02f));
        textLayer2.setLayoutParams(param);
        addView(textLayer2);

        ImageView textLayer3 = new ImageView(mContext);
        textLayer3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer3.setImageResource(R.drawable.m13txt1);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Uses the same anchor and the same 20 px margin as textLayer2, so both share a bottom
        // edge. This 150 px view lies inside textLayer2's 200 px band and draws over it because it
        // is added later.
        param.addRule(RelativeLayout.ABOVE, R.id.id1);
        param.height = Math.round(frag.height * 0.15f);
        param.setMargins(0, 0, 0, Math.round(frag.height * 0.02f));
        textLayer3.setLayoutParams(param);
        addView(textLayer3);

        ImageView textLayer1 = new ImageView(mContext);
        textLayer1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textLayer1.setImageResource(R.drawable.logo1);
        param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Square logo, 144 px on an 800-wide page, placed top-left with 10 px left and 5 px top
        // margins over the banner.
        param.width = Math.round(frag.width * 0.18f);

        param.height = Math.round(frag.width * 0.18f);
        param.setMargins(10, 5, 0, 0);
        textLayer1.setLayoutParams(param);
        addView(textLayer1);


        // Called last, once every view is attached.
        frag.initView(frag.img, 0);
    }
}
