/*
 * Builds one magazine page as a stack of views: a full-size touch photo at the bottom, with fixed
 * artwork strips, a logo and two text images drawn over it. Sizes come from the fragment's width
 * and height. The photo view is stored in the fragment and handed back to it once the stack is
 * complete. Callers construct the view and then call init once, since the constructors add no
 * children.
 */
package com.cylalio.instamagazine.collage.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cylalio.instamagazine.collage.CustomViewPkg.TouchImageCustomView;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.fragment.MagazineFrag;

public class Mag9 extends RelativeLayout
{
	Context mContext;
	MagazineFrag frag;
	RelativeLayout.LayoutParams param;
	
	public Mag9(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public Mag9(Context context)
	{
		super(context);
	}

	/**
	 * Child order sets drawing order, so the photo added first sits beneath every overlay.
	 * Fractional sizes are rounded from frag.width and frag.height, which must already hold the
	 * page size; zero gives zero-sized layers.
	 */
	public void init(Context con, MagazineFrag magfrag)
	{
		this.mContext = con;
		this.frag = magfrag;
		
		frag.img = new TouchImageCustomView(mContext);
		param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		frag.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		frag.img.setLayoutParams(param);
		addView(frag.img);
		
		//Layer 1
		ImageView textLayer4 = new ImageView(mContext);
		textLayer4.setScaleType(ImageView.ScaleType.FIT_XY);
		textLayer4.setImageResource(R.drawable.m9_s1);
		param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		textLayer4.setLayoutParams(param);		
		addView(textLayer4);
		
		//Layer 2
		ImageView textLayer5 = new ImageView(mContext);
		textLayer5.setScaleType(ImageView.ScaleType.FIT_XY);
		textLayer5.setImageResource(R.drawable.m9_s2);
		param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		textLayer5.setLayoutParams(param);		
		addView(textLayer5);
		
		//Layer 3
		ImageView textLayer2 = new ImageView(mContext);
		// The id lets the two text images below be placed ABOVE this strip; without it their ABOVE
		// rule would have no anchor.
		textLayer2.setId(R.id.id2);
		textLayer2.setScaleType(ImageView.ScaleType.FIT_XY);
		textLayer2.setImageResource(R.drawable.m9_s3);
		param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Replaces the wrap height with a fifth of the page, e.g. a page 1000 px high gives a 200
		// px strip.
		param.height = Math.round(0.20f *frag.height);
		textLayer2.setLayoutParams(param);		
		addView(textLayer2);
		
		ImageView textLayer1 = new ImageView(mContext);	
		textLayer1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		textLayer1.setImageResource(R.drawable.logo4);
		param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// A 720 by 1000 page gives a 108 by 100 logo, kept 10 px from the right edge.
		param.width = Math.round(0.15f *frag.width);
		param.height = Math.round(0.10f *frag.height);
		param.setMargins(0, 0, 10, 0);
		textLayer1.setLayoutParams(param);		
		addView(textLayer1);
		
		//TEXT 1
		ImageView textLayer6 = new ImageView(mContext);
		textLayer6.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		textLayer6.setImageResource(R.drawable.m9_txt1);
		param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// The explicit width replaces the MATCH_PARENT passed above.
		param.width = Math.round(0.7f * frag.width);
		param.height = Math.round(0.25f * frag.height);
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		param.addRule(RelativeLayout.ABOVE,R.id.id2);
		textLayer6.setLayoutParams(param);		
		addView(textLayer6);
		
		// TEXT 2
		ImageView textLayer7 = new ImageView(mContext);
		textLayer7.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		textLayer7.setImageResource(R.drawable.m9_s4);
		param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		param.width = Math.round(0.4f * frag.width);
		param.height = Math.round(0.15f * frag.height);
		// The bottom margin raises this image above the strip by an extra tenth of the page
		// height.
		param.setMargins(0, 0, 10, Math.round(0.10f * frag.height));
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.addRule(RelativeLayout.ABOVE,R.id.id2);
		textLayer7.setLayoutParams(param);		
		addView(textLayer7);

		// Runs only after all layers are attached, passing the photo view and index 0 to the
		// fragment.
		frag.initView(frag.img, 0);
	}
}
