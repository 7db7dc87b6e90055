/*
 * Pages through a list of LocalMoreAppsItem entries, inflating one parselayout page per position
 * with its icon, name, descriptions and rating. instantiateItem adds the inflated layout to the
 * container and returns that view as the page key. That is why isViewFromObject compares by
 * identity and destroyItem removes that same view. One click listener serves every download
 * button: it reads the position stored in the button's tag and opens that item's URL with an
 * ACTION_VIEW intent.
 */
package com.cylalio.instamagazine.collage.adapterItem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.activity.LocalMoreAppsItem;
import com.cylalio.instamagazine.collage.others.AutoResizeTxtCustomView;
import com.cylalio.instamagazine.collage.util.TypefaceTxtcustom;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ViewPagerItemAdapter extends PagerAdapter{


	List<LocalMoreAppsItem> Itemlist;
	private Context mContext; 
	LayoutInflater inflter;
	 ImageLoader imageLoader = ImageLoader.getInstance();
		/**
		 * Unlike the folder and image adapters, no loading placeholder is set here, only ones for
		 * an empty URI and for failure.
		 */
		private DisplayImageOptions options;

	public ViewPagerItemAdapter(Context context,List<LocalMoreAppsItem> list)
	{
		mContext=context;
		Itemlist=list;
		inflter = LayoutInflater.from(mContext);
		
		options = new DisplayImageOptions.Builder()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showImageForEmptyUri(R.drawable.img)
		.showImageOnFail(R.drawable.img)
		.cacheOnDisk(true)
		.build();
	}
	@Override
	public int getCount() 
	{
		return Itemlist.size();

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, so a plain identity check is enough.
		return view == object;

	}
	@Override
	public Object instantiateItem(ViewGroup container, final int position)
	{
		// The holder only groups lookups within this call; pages are not recycled, so each page
		// inflates and binds fresh views.
		ViewHolder holder= new ViewHolder();
		ViewGroup layout = (ViewGroup) inflter.inflate(R.layout.parselayout, container, false);
		holder.appIcon=(ImageView) layout.findViewById(R.id.appIcon); 
		imageLoader.displayImage(Itemlist.get(position).getIcon(),holder.appIcon, options);
		holder.appName=(AutoResizeTxtCustomView) layout.findViewById(R.id.appName);
		holder.shortDes=(AutoResizeTxtCustomView) layout.findViewById(R.id.shortDes);
		holder.longDes=(AutoResizeTxtCustomView) layout.findViewById(R.id.longDes);
		holder.rating=(TypefaceTxtcustom ) layout.findViewById(R.id.appRating);
		holder.download=(Button) layout.findViewById(R.id.download);

		// The tag carries the position so the single shared listener knows which item was tapped.
		holder.download.setTag(position);
		holder.appName.setText(Itemlist.get(position).getAppName());
		holder.shortDes.setText(Itemlist.get(position).getShortDescription());
		holder.longDes.setText(Itemlist.get(position).getLongDescription());
		holder.rating.setText(String.valueOf(Itemlist.get(position).getRating()));
		holder.download.setOnClickListener(listener);
		// The page must be attached to the container before it is returned as its key.
		container.addView(layout);

		return layout;

	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag holds the Integer set in instantiateItem, and the cast unboxes it. If no
			// installed app can handle the URL, startActivity throws ActivityNotFoundException.
			mContext.startActivity( new Intent(Intent.ACTION_VIEW,Uri.parse(Itemlist.get((int) v.getTag()).getAppUrl())));	
		}
	};
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// Removes the same view that instantiateItem added and returned.
		container.removeView((View) object);
	}
	class ViewHolder
	{
		ImageView appIcon;
		AutoResizeTxtCustomView appName,shortDes,longDes;
		TypefaceTxtcustom rating;
		Button download;		
	}
}
