/*
 * Builds a cover layout in which a full-page overlay covers the photo held in frag.img. A logo
 * sits top-left, an image tagged id1 sits bottom-right, and a tall text image is centred above it.
 * Sizes and margins come from frag.width and frag.height, so init must run after those are set.
 * Children are added bottom to top, and init ends with frag.initView on the photo view.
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

public class Mag6 extends RelativeLayout {

	Context mContext;
	RelativeLayout.LayoutParams param;
	MagazineFrag frag;

	public Mag6(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	public Mag6(Context context) {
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
		textLayer4.setImageResource(R.drawable.m6_s1);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		textLayer4.setLayoutParams(param);
		addView(textLayer4);
		
		ImageView textLayer3=new ImageView(mContext);textLayer3.setId(R.id.id1);
		textLayer3.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer3.setImageResource(R.drawable.qr_code);
		// This view has no explicit size, so it takes its drawable's own dimensions. It has a 10
		// px right margin and a bottom margin of 3% of height, which is 24 px at 800.
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.setMargins(0, 0, 10, Math.round(frag.height*0.03f));
		textLayer3.setLayoutParams(param);
		addView(textLayer3);
		
		ImageView textLayer1=new ImageView(mContext);
		textLayer1.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer1.setImageResource(R.drawable.logo2);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// Set to 20% of width, with 10 px insets from the top and left edges.
		param.width=(Math.round(frag.width*0.2f));
		param.setMargins(10, 10, 0, 0);
		textLayer1.setLayoutParams(param);
		addView(textLayer1);
		
		ImageView textLayer2=new ImageView(mContext);
		textLayer2.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer2.setImageResource(R.drawable.m6_txt1);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// A fixed box of 35% by 45% of the page, for example 252 x 450 px on a 720 x 1000 page.
		// CENTER_INSIDE fits the image within it without enlarging it.
		param.width=(Math.round(frag.width*0.35f));
		param.height=(Math.round(frag.height*0.45f));
		// ABOVE fixes only the vertical position, so the box stays horizontally centred even
		// though its anchor is at the right edge.
		param.addRule(RelativeLayout.ABOVE,R.id.id1);
		textLayer2.setLayoutParams(param);
		addView(textLayer2);
		
		frag.initView(frag.img, 0);
		
	}

}
