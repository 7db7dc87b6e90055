/*
 * Builds a cover layout with the photo at the bottom of the stack, a full-frame overlay, a
 * full-width band pinned to the top and three images along the lower edge, all sized from
 * frag.width and frag.height. The photo view is created into frag.img and added first, so every
 * later child draws over it. textLayer2 hangs off textLayer3 through id1, so the two move together
 * if textLayer3's size or margin changes. init must run once, after the fragment's size fields are
 * set.
 */
package com.cylalio.instamagazine.collage.magazine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.cylalio.instamagazine.collage.CustomViewPkg.TouchImageCustomView;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.fragment.MagazineFrag;

public class Mag4 extends RelativeLayout {

	Context mContext;
	RelativeLayout.LayoutParams param;
	MagazineFrag frag;

	public Mag4(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	public Mag4(Context context) {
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
		
		ImageView layer=new ImageView(mContext);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layer.setLayoutParams(param);
		layer.setScaleType(ScaleType.FIT_XY);
		// Decoded to a Bitmap; a null result leaves the overlay empty.
		Bitmap bmp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.m_layer21);
		layer.setImageBitmap(bmp);
		addView(layer);
		
		ImageView textLayer4=new ImageView(mContext);
		// On a full-width view with wrapped height, FIT_XY stretches the drawable to the page
		// width.
		textLayer4.setScaleType(ScaleType.FIT_XY);
		textLayer4.setImageResource(R.drawable.m4_s2);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		textLayer4.setLayoutParams(param);
		addView(textLayer4);
		
		ImageView textLayer3=new ImageView(mContext);textLayer3.setId(R.id.id1);
		textLayer3.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer3.setImageResource(R.drawable.m4_s1);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Set to 60% of width, for example 432 px at width 720. The bottom margin also scales with
		// width, giving 36 px there.
		param.width=Math.round(frag.width*0.6f);
		param.setMargins(0, 0, 0, Math.round(frag.width*0.05f));
		textLayer3.setLayoutParams(param);
		addView(textLayer3);
		
		ImageView textLayer1=new ImageView(mContext);
		textLayer1.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer1.setImageResource(R.drawable.logo1);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		param.width=(Math.round(frag.width*0.2f));
		// The logo sits in the bottom-right corner with a fixed 10 px right margin. It is level
		// with textLayer3 because both use the same width-based bottom margin.
		param.setMargins(0, 0, 10, Math.round(frag.width*0.05f));
		textLayer1.setLayoutParams(param);
		addView(textLayer1);
		
		ImageView textLayer2=new ImageView(mContext);
		textLayer2.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer2.setImageResource(R.drawable.m4_txt1);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		param.width=(Math.round(frag.width*0.6f));
		param.setMargins(10, 0, 0, 0);
		// The bottom edge sits directly on textLayer3's top. There is only a fixed 10 px left
		// inset and no vertical gap.
		param.addRule(RelativeLayout.ABOVE,R.id.id1);
		textLayer2.setLayoutParams(param);
		addView(textLayer2);
		
		// Hands the attached photo view to the fragment as the last step.
		frag.initView(frag.img, 0);
		
	}

}
