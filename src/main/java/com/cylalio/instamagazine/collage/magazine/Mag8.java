/*
 * Builds the most layered cover of these layouts. It holds the photo in frag.img, a thin strip
 * across the top, a full-height image at the left edge, a band across the bottom, a bottom-left
 * stack of two small images, and two text images: one rests on the bottom band and one hangs below
 * the top strip. The ids id1, id2 and id3 are each set on a different child, so every ABOVE and
 * BELOW rule has a single anchor. Sizes come from frag.width and frag.height, so init must run
 * after those are set, and it ends with frag.initView on the photo view.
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

public class Mag8 extends RelativeLayout {

	Context mContext;
	RelativeLayout.LayoutParams param;
	MagazineFrag frag;

	public Mag8(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	public Mag8(Context context) {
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
		
		ImageView textLayer4=new ImageView(mContext);textLayer4.setId(R.id.id3);
		textLayer4.setScaleType(ScaleType.FIT_XY);
		textLayer4.setImageResource(R.drawable.m8_s2);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// The top strip is 5% of height, 50 px on a 1000 px page; textLayer7 starts below it.
		param.height=(Math.round(frag.height*0.05f));
		textLayer4.setLayoutParams(param);
		addView(textLayer4);
		
		ImageView textLayer5=new ImageView(mContext);
		textLayer5.setScaleType(ScaleType.FIT_XY);
		textLayer5.setImageResource(R.drawable.m8_layer);
		// Full height with wrapped width: the width follows the drawable's own width, and FIT_XY
		// stretches the image vertically.
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		textLayer5.setLayoutParams(param);
		addView(textLayer5);
		
		ImageView textLayer2=new ImageView(mContext);textLayer2.setId(R.id.id2);
		textLayer2.setScaleType(ScaleType.FIT_XY);
		textLayer2.setImageResource(R.drawable.m8_s1);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The bottom band is 20% of height, so on a 1000 px page its top edge is at 800.
		param.height=(Math.round(frag.height*0.2f));
		textLayer2.setLayoutParams(param);
		addView(textLayer2);
		
		ImageView textLayer3=new ImageView(mContext);textLayer3.setId(R.id.id1);
		textLayer3.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer3.setImageResource(R.drawable.qr_code);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// A bottom-left box of 17% by 7%, for example 122 x 70 px on a 720 x 1000 page, lifted 5
		// px off the edge.
		param.width=Math.round(frag.width*0.17f);
		param.height=Math.round(frag.height*0.07f);
		param.setMargins(0, 0, 0, 5);
		textLayer3.setLayoutParams(param);
		addView(textLayer3);
		
		ImageView textLayer1=new ImageView(mContext);
		textLayer1.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer1.setImageResource(R.drawable.logo3);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		param.width=(Math.round(frag.width*0.17f));
		param.height=(Math.round(frag.height*0.09f));
		// Stacked on textLayer3 with a 5 px gap. It has the same 17% width but a 5 px left inset,
		// so it sits 5 px further right.
		param.addRule(RelativeLayout.ABOVE,R.id.id1);
		param.setMargins(5, 0, 0, 5);
		textLayer1.setLayoutParams(param);
		addView(textLayer1);
		
		ImageView textLayer6=new ImageView(mContext);
		textLayer6.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer6.setImageResource(R.drawable.m8_txt1);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The explicit width overrides MATCH_PARENT, giving 70% of width (504 px at 720), centred
		// horizontally.
		param.width=(Math.round(frag.width*0.7f));
		param.height=(Math.round(frag.height*0.25f));
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Rests on the bottom band: on a 1000 px page its 250 px box runs from 550 to 800.
		param.addRule(RelativeLayout.ABOVE,R.id.id2);
		textLayer6.setLayoutParams(param);
		addView(textLayer6);
		
		ImageView textLayer7=new ImageView(mContext);
		textLayer7.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer7.setImageResource(R.drawable.m8_txt2);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.width=(Math.round(frag.width*0.45f));
		param.height=(Math.round(frag.height*0.25f));
		// The left inset is 2% of width, Math.round(14.4) = 14 px at 720. BELOW puts the top at
		// the strip's bottom edge (50 px), so the view spans 50 to 300.
		param.setMargins(Math.round(frag.width*0.02f), 0, 0, 0);
		param.addRule(RelativeLayout.BELOW,R.id.id3);
		textLayer7.setLayoutParams(param);
		addView(textLayer7);
		
		frag.initView(frag.img, 0);
		
	}

}
