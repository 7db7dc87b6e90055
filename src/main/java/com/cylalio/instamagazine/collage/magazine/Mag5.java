/*
 * Builds a cover layout with no full-frame overlay. The photo view created into frag.img fills the
 * page, a band stretches across the top, and a bottom band carries a centred logo with a text
 * image resting on it. Sizes come from frag.width, so init must run after the fragment's size
 * fields are set. Children are added bottom to top, and init ends by giving the photo view to
 * frag.initView.
 */
package com.cylalio.instamagazine.collage.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.cylalio.instamagazine.collage.CustomViewPkg.TouchImageCustomView;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.fragment.MagazineFrag;

public class Mag5 extends RelativeLayout {

	Context mContext;
	RelativeLayout.LayoutParams param;
	MagazineFrag frag;

	public Mag5(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	public Mag5(Context context) {
		super(context);
	}
	
	public void init(Context context,MagazineFrag frag)
	{
		mContext=context;
		this.frag=frag;
		
		frag.img=new TouchImageCustomView(mContext);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		frag.img.setScaleType(ScaleType.CENTER_CROP);
		frag.img.setLayoutParams(param);
		addView(frag.img);
		
		ImageView textLayer4=new ImageView(mContext);
		textLayer4.setScaleType(ScaleType.FIT_XY);
		textLayer4.setImageResource(R.drawable.m4_s2);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		textLayer4.setLayoutParams(param);
		addView(textLayer4);
		
		// id1 marks the bottom band as the anchor for textLayer2.
		ImageView textLayer3=new ImageView(mContext);textLayer3.setId(R.id.id1);
		textLayer3.setScaleType(ScaleType.FIT_XY);
		textLayer3.setImageResource(R.drawable.m5_s1);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The band height is 24% of width, for example Math.round(172.8) = 173 px at width 720. It
		// overrides the WRAP_CONTENT height given above.
		param.height=(Math.round(frag.width*0.24f));
		textLayer3.setLayoutParams(param);
		addView(textLayer3);
		
		ImageView textLayer1=new ImageView(mContext);
		textLayer1.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer1.setImageResource(R.drawable.logo1);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The logo height is 15% of width, 108 px at 720. It is bottom-aligned inside the 173 px
		// band, so it stays within the band while its width wraps.
		param.height=(Math.round(frag.width*0.15f));
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		textLayer1.setLayoutParams(param);
		addView(textLayer1);
		
		ImageView textLayer2=new ImageView(mContext);
		textLayer2.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer2.setImageResource(R.drawable.m5_txt1);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Anchored to the band, not the logo, which has no id. Its bottom edge meets the band's
		// top.
		param.addRule(RelativeLayout.ABOVE,R.id.id1);
		textLayer2.setLayoutParams(param);
		addView(textLayer2);
		
		frag.initView(frag.img, 0);
		
	}

}
