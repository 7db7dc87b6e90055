/*
 * Lists image folders in a RecyclerView, each row showing a thumbnail, the folder name and its
 * image count. Rows read mfolderList and counter at the same position, so the two lists run in
 * parallel and counter must be at least as long as mfolderList. Thumbnails load asynchronously
 * from local file paths through the shared Universal Image Loader singleton. A tap on the image
 * reports the position to the listener with code 1, while ImageItemAdapter reports 2, so one
 * listener can tell the two lists apart.
 */
package com.cylalio.instamagazine.collage.adapterItem;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.others.ImageParentItem;
import com.cylalio.instamagazine.collage.util.CustomListener;
import com.cylalio.instamagazine.collage.util.StaticItemsValue;
import com.cylalio.instamagazine.collage.util.TypefaceTxtcustom;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FolderItemAdapter extends RecyclerView.Adapter<FolderItemAdapter.ViewHolder> {
	Context mContext;
	CustomListener myListener;
	ArrayList<ImageParentItem> mfolderList;
	/**
	 * Image counts indexed in step with mfolderList.
	 */
	ArrayList<Integer> counter;
	ImageLoader imageLoader = ImageLoader.getInstance();
	  private DisplayImageOptions options;

	// Provide a suitable constructor (depends on the kind of dataset)
	public FolderItemAdapter(Context context,CustomListener listener,ArrayList<ImageParentItem> folderList,ArrayList<Integer> imageCounter ) {

		mContext=context;
		myListener=listener;
		mfolderList=folderList;

		counter=imageCounter;

		// RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, which halves thumbnail
		// memory. The same placeholder appears while loading, for an empty URI and on failure.
		options = new DisplayImageOptions.Builder()
		.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.img)
				.showImageOnLoading(R.drawable.img)
				.showImageOnFail(R.drawable.img)			
				.cacheOnDisk(true)
				.build();

	}	// Provide a reference to the views for each data item
	// Complex data items may need more than one view per item, and
	// you provide access to all the views for a data item in a view holder
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView folderImage;
		public TypefaceTxtcustom folderName;
		public TypefaceTxtcustom folderImageCounter;
		public ViewHolder(View v) {
			super(v);
			folderImage =  (ImageView) v.findViewById(R.id.folderImage);
			folderName =  (TypefaceTxtcustom) v.findViewById(R.id.folderName);
			folderImageCounter =  (TypefaceTxtcustom)v.findViewById(R.id.folderImageCounter);
			RelativeLayout.LayoutParams param=(RelativeLayout.LayoutParams) folderImage.getLayoutParams(); 
			// Only the height is set: 22% of display width, so 1080 gives 237.6, rounded to 238
			// px. The width stays as the layout defines it.
			param.height=Math.round(StaticItemsValue.defDisplayW*.22f); 
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// create a new view
		View v = LayoutInflater.from(mContext).inflate(R.layout.folderview, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {	

		holder.folderName.setText(mfolderList.get(position).folderName);
		// Turning the Integer into text avoids setText(int), which would treat the count as a
		// string resource id.
		holder.folderImageCounter.setText(String.valueOf(counter.get(position)));
		imageLoader.displayImage("file://"+(mfolderList.get(position).thumbPath), holder.folderImage, options);

		holder.folderImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {				
				myListener.onItemClick(position, 1);
			}
		});

	}

	@Override
	public int getItemCount() {
		return mfolderList.size();
	}}
