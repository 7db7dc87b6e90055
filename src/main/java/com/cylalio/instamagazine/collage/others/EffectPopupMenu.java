/*
 * Shows a horizontal strip of effect thumbnails in a popup window at a given screen point as soon
 * as the popup is built. The main constructor stores the context, fragment, listener and adapter
 * and then calls init. init inflates the content, sizes the RecyclerView and wires it to the
 * caller's adapter, and shows the window.
 */
package com.cylalio.instamagazine.collage.others;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.adapterItem.EffectItemAdapter;
import com.cylalio.instamagazine.collage.util.CustomListener;
import com.cylalio.instamagazine.collage.util.StaticItemsValue;

public class EffectPopupMenu extends PopupWindow
{
	Context mContext;

	/**
	 * Only calls super: nothing is inflated or shown, and the fields stay null.
	 */
	public EffectPopupMenu(Context con, AttributeSet attrs)
	{
		super(con);
	}

	EffectItemAdapter effect_adapter;
	Fragment fragment;
	CustomListener listener;
	
	public EffectPopupMenu(Context con,Point location, Fragment s_frag, CustomListener lis,
			EffectItemAdapter adapter)
	{
		this.mContext = con;
		this.fragment = s_frag;
		this.effect_adapter = adapter;
		this.listener = lis;
		init(location);
	}

	private void init(Point location)
	{
		// The context is cast to Activity to look up the popup container, so callers must pass an
		// Activity.
		LinearLayout viewGroup = (LinearLayout)((Activity) mContext).findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.popup_content, viewGroup);
		setContentView(layout);
		
		RecyclerView gallery = (RecyclerView) layout.findViewById(R.id.effectGallery);
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)gallery.getLayoutParams();
		// Strip height is 22% of the stored display width, e.g. a width of 1080 gives 238 px.
		param.height = Math.round(0.22f * StaticItemsValue.defDisplayW);
		gallery.setHasFixedSize(true);
		LinearLayoutManager llm = new LinearLayoutManager(mContext);
		llm.setOrientation(LinearLayoutManager.HORIZONTAL);
		gallery.setLayoutManager(llm);
		gallery.setAdapter(effect_adapter);
		
		setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		// Being focusable lets the window receive touch focus and key events such as back.
		setFocusable(true);
		BitmapDrawable background = new BitmapDrawable();
		setBackgroundDrawable(background);
		// With no gravity, x and y are used as given: the centre point passed in by the caller.
		showAtLocation(layout, Gravity.NO_GRAVITY, location.x, location.y);
	}
}
