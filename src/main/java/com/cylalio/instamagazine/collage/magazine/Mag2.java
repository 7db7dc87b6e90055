/*
 * Builds one magazine-cover layout. init makes a touch image view for the user's photo, stores it
 * in the fragment's img field and adds it first, then stacks drawable overlays on top, sized and
 * spaced as fractions of frag.width and frag.height. Children draw in the order they are added, so
 * the photo stays beneath every overlay. init must run once, after frag.width and frag.height hold
 * the page size; a second call adds another full set of children and replaces frag.img.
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

public class Mag2 extends RelativeLayout {

	Context mContext;
	/**
	 * Scratch holder for layout params. It gets a new object before each child, so no two children
	 * share rules or sizes.
	 */
	RelativeLayout.LayoutParams param;
	MagazineFrag frag;

	/**
	 * Neither constructor adds children; the layout stays empty until init is called.
	 */
	public Mag2(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	public Mag2(Context context) {
		super(context);
	}
	
	public void init(Context context,MagazineFrag frag)
	{
		mContext=context;
		this.frag=frag;
		
		// Stored in the fragment before any other step, so the view added here is the one the
		// fragment later works with.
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
		layer.setImageResource(R.drawable.m_layer21);
		addView(layer);
		
		ImageView textLayer3=new ImageView(mContext);
		textLayer3.setScaleType(ScaleType.CENTER_CROP);
		textLayer3.setImageResource(R.drawable.m_s21);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		textLayer3.setLayoutParams(param);
		addView(textLayer3);
		
		ImageView textLayer1=new ImageView(mContext);textLayer1.setId(R.id.id1);
		textLayer1.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer1.setImageResource(R.drawable.txt_m21);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// An explicit width replaces WRAP_CONTENT while the height still wraps. With frag.width
		// 720 this is Math.round(360.0) = 360 px; a zero frag.width would give an invisible view.
		param.width=(Math.round(frag.width*0.5f));
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The right margin is a fixed 10 px, while the bottom margin scales with height: a height
		// of 800 gives 32 px.
		param.setMargins(0, 0, 10, Math.round(frag.height*0.04f));
		textLayer1.setLayoutParams(param);
		addView(textLayer1);

		ImageView textLayer2=new ImageView(mContext);
		textLayer2.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer2.setImageResource(R.drawable.stkr_s21);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		param.width=(Math.round(frag.width*0.55f));		
		param.setMargins(0, 0, 0, Math.round(frag.height*0.1f));
		// Puts this view's bottom edge above the top of the view tagged id1, with a gap equal to
		// the 10% bottom margin, so it moves with that view.
		param.addRule(RelativeLayout.ABOVE,R.id.id1);
		textLayer2.setLayoutParams(param);
		addView(textLayer2);
		
		ImageView textLayer4=new ImageView(mContext);
		textLayer4.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer4.setImageResource(R.drawable.barcode21);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		param.setMargins(0, 0, 0, Math.round(frag.height*0.04f));
		textLayer4.setLayoutParams(param);
		addView(textLayer4);
		
		// Called only after the photo view is attached to this layout.
		frag.initView(frag.img, 0);
		
	}

}
