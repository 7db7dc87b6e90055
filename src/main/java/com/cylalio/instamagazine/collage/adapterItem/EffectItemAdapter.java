/*
 * Builds a fixed, ordered set of 39 GPUImage filters once in the constructor and shows one
 * thumbnail per filter in a RecyclerView. The list position is the shared key: onBindViewHolder
 * draws thumb[position], and a tap sends that same position to the listener through
 * switchFilterTo. Because filterCollection is public and in the same order, the receiver can look
 * the filter up at that index. The item count comes from filterCollection, so thumb must have
 * exactly as many entries, in the same order. Lookup filters load their colour tables from
 * drawables and tone-curve filters read curve files from raw resources, all during construction.
 */
package com.cylalio.instamagazine.collage.adapterItem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.util.CustomListener;
import com.cylalio.instamagazine.collage.util.StaticItemsValue;

import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

public class EffectItemAdapter extends RecyclerView.Adapter<EffectItemAdapter.ViewHolder> {

	/**
	 * Ordered filter list built in the constructor; index i must line up with thumb[i] and with
	 * the position passed to switchFilterTo.
	 */
	public GPUImageFilter[] filterCollection;
	private Context context;
	/**
	 * Receives tap positions; it is called without a null check, so it must be non-null by the
	 * time any thumbnail is tapped.
	 */
	CustomListener galListener;
	/**
	 * Thumbnail drawables in filter order: 39 entries, the same as filterCollection's length.
	 * Adding a filter without a thumbnail at the same index makes onBindViewHolder throw
	 * ArrayIndexOutOfBoundsException for the extra position.
	 */
	int []thumb={R.drawable.ef_thumb1,R.drawable.ef_thumb2,R.drawable.ef_thumb3,R.drawable.ef_thumb4,
			R.drawable.ef_thumb5,R.drawable.ef_thumb6,R.drawable.ef_thumb7,R.drawable.ef_thumb8,
			R.drawable.ef_thumb9,R.drawable.ef_thumb10,R.drawable.ef_thumb11,R.drawable.ef_thumb12,
			R.drawable.ef_thumb13,R.drawable.ef_thumb14,R.drawable.ef_thumb15,R.drawable.ef_thumb16,
			R.drawable.ef_thumb17,R.drawable.ef_thumb18,R.drawable.ef_thumb19,R.drawable.ef_thumb20,
			R.drawable.ef_thumb21,R.drawable.ef_thumb22,R.drawable.ef_thumb23,R.drawable.ef_thumb24,
			R.drawable.ef_thumb25,R.drawable.ef_thumb26,R.drawable.ef_thumb27,R.drawable.ef_thumb28,
			R.drawable.ef_thumb29,R.drawable.ef_thumb30,R.drawable.ef_thumb31,R.drawable.ef_thumb32,
			R.drawable.ef_thumb33,R.drawable.ef_thumb34,R.drawable.ef_thumb35,R.drawable.ef_thumb36,
			R.drawable.ef_thumb37,R.drawable.ef_thumb38,R.drawable.ef_thumb39};

	public EffectItemAdapter(Context con, Bitmap bmp, CustomListener listener)
	{	
		galListener=listener;
		// Must be assigned before the decodeResource calls below, because they read this field
		// rather than the con parameter.
		context=con;
/*==============	Look up filters and tone curve filters ==========*/
		GPUImageLookupFilter lookUpFilter1 = new GPUImageLookupFilter();
		// Each lookup filter is given a decoded bitmap as its colour table, and the filter maps
		// every input colour through it. The numbering skips 5, 13 and 15, so the variable names
		// are not array indexes.
		lookUpFilter1.setBitmap((BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka)));
		GPUImageLookupFilter lookUpFilter2 = new GPUImageLookupFilter();
		lookUpFilter2.setBitmap((BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_abao)));
		GPUImageLookupFilter lookUpFilter3 = new GPUImageLookupFilter();
		lookUpFilter3.setBitmap((BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatuka)));
		GPUImageLookupFilter lookUpFilter4 = new GPUImageLookupFilter();
		lookUpFilter4.setBitmap((BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_beauty1)));
		GPUImageLookupFilter lookUpFilter6 = new GPUImageLookupFilter();
		lookUpFilter6.setBitmap((BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_brannan)));
		GPUImageLookupFilter lookUpFilter7= new GPUImageLookupFilter();
		lookUpFilter7.setBitmap((BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_classiclomo)));
		GPUImageLookupFilter lookUpFilter8= new GPUImageLookupFilter();
		lookUpFilter8.setBitmap((BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_coffe)));
		GPUImageLookupFilter lookUpFilter9= new GPUImageLookupFilter();
		lookUpFilter9.setBitmap((BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_earlybird)));
		GPUImageLookupFilter lookUpFilter10= new GPUImageLookupFilter();
		lookUpFilter10.setBitmap((BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_foliage)));
		GPUImageLookupFilter lookUpFilter11= new GPUImageLookupFilter();
		lookUpFilter11.setBitmap((BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_gotham)));
		GPUImageLookupFilter lookUpFilter12= new GPUImageLookupFilter();
		lookUpFilter12.setBitmap((BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_hefe)));
		GPUImageLookupFilter lookUpFilter14= new GPUImageLookupFilter();
		lookUpFilter14.setBitmap((BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_lord_kelvin)));
		
		GPUImageLookupFilter lookUpFilter16= new GPUImageLookupFilter();
		lookUpFilter16.setBitmap((BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_rixi)));
		GPUImageLookupFilter lookUpFilter17= new GPUImageLookupFilter();
		lookUpFilter17.setBitmap((BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_satur)));
		GPUImageLookupFilter lookUpFilter18= new GPUImageLookupFilter();
		lookUpFilter18.setBitmap((BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_waldon)));
		
				
		GPUImageLookupFilter lookUpFilter19 = new GPUImageLookupFilter();
		lookUpFilter19.setBitmap((BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_xpro)));
		GPUImageLookupFilter lookUpFilter20 = new GPUImageLookupFilter();
		lookUpFilter20.setBitmap((BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_xproii)));

	// tone curves
		GPUImageToneCurveFilter toonFilter1= new GPUImageToneCurveFilter();
		// Each tone-curve filter parses a curve file from a raw resource stream, and one local
		// stream variable is reused for each file. From toonFilter5 on, the variable number is one
		// above the file number (toonFilter5 reads toon4), so neither names nor files give the
		// index.
		InputStream inputStream=con.getResources().openRawResource(R.raw.toon1);
		toonFilter1.setFromCurveFileInputStream(inputStream);
		
		GPUImageToneCurveFilter toonFilter2= new GPUImageToneCurveFilter();
		inputStream=con.getResources().openRawResource(R.raw.toon2);
		toonFilter2.setFromCurveFileInputStream(inputStream);
		
		GPUImageToneCurveFilter toonFilter3= new GPUImageToneCurveFilter();
		inputStream=con.getResources().openRawResource(R.raw.toon3);
		toonFilter3.setFromCurveFileInputStream(inputStream);
		
		GPUImageToneCurveFilter toonFilter5= new GPUImageToneCurveFilter();
		inputStream=con.getResources().openRawResource(R.raw.toon4);
		toonFilter5.setFromCurveFileInputStream(inputStream);
		
		GPUImageToneCurveFilter toonFilter6= new GPUImageToneCurveFilter();
		inputStream=con.getResources().openRawResource(R.raw.toon5);
		toonFilter6.setFromCurveFileInputStream(inputStream);
		
		GPUImageToneCurveFilter toonFilter7= new GPUImageToneCurveFilter();
		inputStream=con.getResources().openRawResource(R.raw.toon6);
		toonFilter7.setFromCurveFileInputStream(inputStream);
		
		GPUImageToneCurveFilter toonFilter8= new GPUImageToneCurveFilter();
		inputStream=con.getResources().openRawResource(R.raw.toon7);
		toonFilter8.setFromCurveFileInputStream(inputStream);
		
		GPUImageToneCurveFilter toonFilter9= new GPUImageToneCurveFilter();
		inputStream=con.getResources().openRawResource(R.raw.toon8);
		toonFilter9.setFromCurveFileInputStream(inputStream);
		
		GPUImageToneCurveFilter toonFilter10= new GPUImageToneCurveFilter();
		inputStream=con.getResources().openRawResource(R.raw.toon9);
		toonFilter10.setFromCurveFileInputStream(inputStream);
		
		// This order fixes each effect's index. Index 0 is brightness 0.0, which leaves the image
		// unchanged; 1 to 17 are the lookup filters, 18 to 26 the tone curves and 27 to 38 the
		// single parametric filters. Example: tapping the 20th thumbnail (ef_thumb20) binds
		// position 19 and selects toonFilter2.
		filterCollection = new GPUImageFilter[] {
				new GPUImageBrightnessFilter(0.0f),
				lookUpFilter1,
				lookUpFilter2,
				lookUpFilter3,
				lookUpFilter4,
				lookUpFilter6,
				lookUpFilter7,
				lookUpFilter8,
				lookUpFilter9,
				lookUpFilter10,
				lookUpFilter11,
				lookUpFilter12,				
				lookUpFilter14,
				lookUpFilter16,
				lookUpFilter17,
				lookUpFilter18,
				lookUpFilter19,
				lookUpFilter20,
				
				toonFilter1,
				toonFilter2,
				toonFilter3,
				toonFilter5,
				toonFilter6,
				toonFilter7,
				toonFilter8,
				toonFilter9,
				toonFilter10,
		new GPUImageKuwaharaFilter(),
		new GPUImageGammaFilter(0.5f),
		new GPUImagePixelationFilter(),
		new GPUImageHueFilter(180.0f),
		new GPUImageBrightnessFilter(-0.6f),
		new GPUImageGrayscaleFilter(),
		new GPUImageSepiaFilter(1.74f),
			
		new GPUImageSharpenFilter(2.0f),
		
		new GPUImageSaturationFilter(1.5f),
		new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f}),
		new GPUImageWhiteBalanceFilter(0.0f, 0.0f),
	
		new GPUImageVignetteFilter(new PointF(0.5f,0.5f),new float[]{0.0f, 0.0f, 0.0f},0.3f, 0.75f),
		
							};

	}

	/**
	 * Every item uses the same gallery_item layout; viewType is not consulted.
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// create a new view
		View v = LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false);
		return new ViewHolder(v);
	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {	

		// The thumbnail is picked by position alone, so it stays correct only while thumb and
		// filterCollection keep the same order.
		holder.image.setImageResource(thumb[position]);
		
		// A new listener is set on every bind and captures the position it was bound with, so a
		// recycled view reports its current index rather than an old one.
		holder.image.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			galListener.switchFilterTo(position);
		}
	});

	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id; RecyclerView uses it only if setHasStableIds(true)
		// is called on this adapter.
		return position;
	}

	

	@Override
	public int getItemCount() {
		// Counting from filterCollection rather than thumb makes the filter list the source of
		// truth for how many items appear.
		return filterCollection.length;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		public ImageView image;

		public ViewHolder(View v) {
			super(v);

			image =  (ImageView) v.findViewById(R.id.colorimg);

			RelativeLayout.LayoutParams param=(RelativeLayout.LayoutParams)image.getLayoutParams();
			// Square cell at 18% of StaticItemsValue.defDisplayW: with 1080, 1080 × 0.18 = 194.4,
			// rounded to 194 px for both sides. The cast requires colorimg to sit inside a
			// RelativeLayout in gallery_item, or it throws ClassCastException.
			param.width=Math.round(StaticItemsValue.defDisplayW*.18f);
			param.height=Math.round((StaticItemsValue.defDisplayW*.18f));
		}
	}



}
