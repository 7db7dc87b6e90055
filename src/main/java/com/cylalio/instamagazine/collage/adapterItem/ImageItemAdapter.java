package com.cylalio.instamagazine.collage.adapterItem;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.others.ImgItem;
import com.cylalio.instamagazine.collage.util.CustomListener;
import com.cylalio.instamagazine.collage.util.StaticItemsValue;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Grid of image thumbnails. A tap reports the image position with source code 2.
 */
public class ImageItemAdapter extends  RecyclerView.Adapter<ImageItemAdapter.ViewHolder>{
	Context mContext;
	CustomListener myListener;
	/**
	 * Held by reference, so the caller's list is what gets shown and counted.
	 */
	ArrayList<ImgItem> mImageList;
	ImageLoader imageLoader = ImageLoader.getInstance();
	  private DisplayImageOptions options;



	// Provide a suitable constructor (depends on the kind of dataset)
	public ImageItemAdapter(Context context,CustomListener listener,ArrayList<ImgItem> folderList) {

		mContext=context;
		myListener=listener;
		mImageList=folderList;
		options = new DisplayImageOptions.Builder()
		.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.img)
				.showImageOnFail(R.drawable.img)
				.showImageOnLoading(R.drawable.img)
				.cacheOnDisk(true)
				
				.build();
	}
	// Provide a reference to the views for each data item
	// Complex data items may need more than one view per item, and
	// you provide access to all the views for a data item in a view holder
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView folderImage;
		
		public ViewHolder(View v) {
			super(v);
			folderImage =  (ImageView) v.findViewById(R.id.folderImage);
			FrameLayout.LayoutParams param=(FrameLayout.LayoutParams) folderImage.getLayoutParams(); 
			// Cell height is 30% of defDisplayW; a 1080 px width gives 324 px. The width comes
			// from the layout.
			param.height=Math.round(StaticItemsValue.defDisplayW*.30f); 
			folderImage.setLayoutParams(param);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// create a new view
		View v = LayoutInflater.from(mContext).inflate(R.layout.imagelay, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {	

		imageLoader.displayImage("file://"+(mImageList.get(position).thumbNailPath), holder.folderImage, options);

		holder.folderImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 2 marks an image tap, as against 1 from the folder grid.
				myListener.onItemClick(position, 2);	
			}
		});

	}

	@Override
	public int getItemCount() {
		return mImageList.size();
	}

	
}
