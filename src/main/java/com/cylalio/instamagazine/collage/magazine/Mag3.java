/*
 * Builds another magazine-cover layout. A touch photo view kept in frag.img sits at the bottom of
 * the stack, and drawable overlays are added over it, sized from frag.width and frag.height. The
 * full-frame overlay is decoded to a Bitmap up front instead of being set by resource id. init
 * must run once, after the fragment's size fields are set, and ends by passing the photo view to
 * frag.initView.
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

public class Mag3 extends RelativeLayout {

	Context mContext;
	RelativeLayout.LayoutParams param;
	MagazineFrag frag;

	public Mag3(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	public Mag3(Context context) {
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
		// decodeResource decodes the whole image at once; if it returns null, setImageBitmap
		// leaves the overlay blank.
		Bitmap bmp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.m_layer21);
		layer.setImageBitmap(bmp);
		addView(layer);
		
		ImageView textLayer3=new ImageView(mContext);
		textLayer3.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer3.setImageResource(R.drawable.m3_s1);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		param.width=Math.round(frag.width*0.7f);
		// The bottom margin uses frag.width, not height, so a width of 720 gives 36 px; the left
		// margin is a fixed 5 px.
		param.setMargins(5, 0, 0, Math.round(frag.width*0.05f));
		textLayer3.setLayoutParams(param);
		addView(textLayer3);
		
		// Tagged id1 so that textLayer2 can anchor above this bottom-right image.
		ImageView textLayer1=new ImageView(mContext);textLayer1.setId(R.id.id1);
		textLayer1.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer1.setImageResource(R.drawable.logo1);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Set to 20% of page width, for example 144 px at width 720.
		param.width=(Math.round(frag.width*0.2f));
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		param.setMargins(0, 0, 10, Math.round(frag.width*0.05f));
		textLayer1.setLayoutParams(param);
		addView(textLayer1);
		
		ImageView textLayer2=new ImageView(mContext);
		textLayer2.setScaleType(ScaleType.CENTER_INSIDE);
		textLayer2.setImageResource(R.drawable.m3_s2);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The view is full width and centred. ABOVE sets only its vertical place, with a gap of 5%
		// of height below it.
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		param.setMargins(0, 0, 0, Math.round(frag.height*0.05f));
		param.addRule(RelativeLayout.ABOVE,R.id.id1);
		textLayer2.setLayoutParams(param);
		addView(textLayer2);
		
		frag.initView(frag.img, 0);
		
	}

}
