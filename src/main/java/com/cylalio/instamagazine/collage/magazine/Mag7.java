/*
 * Builds a cover layout with the photo in frag.img under a full-page overlay, plus a right-side
 * column built as a chain. A text image sits above a logo, which sits above an image pinned to the
 * bottom-right corner. Every size in the chain is a fraction of frag.width or frag.height, so init
 * must run after those are set. Children are added bottom to top, and init ends with frag.initView
 * on the photo view.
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

public class Mag7 extends RelativeLayout {

	Context mContext;
	RelativeLayout.LayoutParams param;
	MagazineFrag frag;

	public Mag7(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	public Mag7(Context context) {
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
		textLayer4.setImageResource(R.drawable.m7_layer1);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		textLayer4.setLayoutParams(param);
		addView(textLayer4);
		
		ImageView textLayer3=new ImageView(mContext);textLayer3.setId(R.id.id1);
		textLayer3.setScaleType(ScaleType.FIT_XY);
		textLayer3.setImageResource(R.drawable.qr_code);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		// An explicit box of 17% by 7% that FIT_XY stretches the drawable to fill, for example 122
		// x 70 px on a 720 x 1000 page, with its bottom 2 px above the edge.
		param.width=Math.round(frag.width*0.17f);
		param.height=Math.round(frag.height*0.07f);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.setMargins(0, 0, 0, 2);
		textLayer3.setLayoutParams(param);
		addView(textLayer3);
		
		// id2 makes this logo the anchor for textLayer2, continuing the chain from id1.
		ImageView textLayer1=new ImageView(mContext);textLayer1.setId(R.id.id2);
		textLayer1.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer1.setImageResource(R.drawable.logo2);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.width=(Math.round(frag.width*0.19f));
		param.height=(Math.round(frag.height*0.09f));
		// On a 1000 px page the image tagged id1 spans 928 to 998. This 90 px logo therefore ends
		// 5 px above it at 923 and starts at 833.
		param.addRule(RelativeLayout.ABOVE,R.id.id1);
		param.setMargins(0, 0, 0, 5);
		textLayer1.setLayoutParams(param);
		addView(textLayer1);
		
		ImageView textLayer2=new ImageView(mContext);
		// FIT_END scales the text image to fit its box and pushes it to the bottom-right of that
		// box, toward the logo.
		textLayer2.setScaleType(ScaleType.FIT_END);
		textLayer2.setImageResource(R.drawable.m7_txt1);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		param.width=(Math.round(frag.width*0.6f));
		param.height=(Math.round(frag.height*0.3f));
		param.setMargins(0, 0, 0, Math.round(frag.height*0.04f));
		// Continuing the example, the 40 px margin places this 300 px box from 493 to 793.
		param.addRule(RelativeLayout.ABOVE,R.id.id2);
		textLayer2.setLayoutParams(param);
		addView(textLayer2);
		
		frag.initView(frag.img, 0);
		
	}

}
