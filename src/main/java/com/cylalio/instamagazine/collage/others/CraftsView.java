/*
 * Builds a photo collage of one to four touch image views from a chosen layout and fills each view
 * from the shared list of selected image paths. The constructor picks the layout array by view
 * count and the entry by index. It then loads images in slot order, tagging each view with its
 * path index. A tap records the view's id; when a filter choice arrives through switchFilterTo,
 * that id decides which view gets a filtered copy of its original bitmap. When a layout has a date
 * label or an editable text view, they are filled and wired too.
 */
package com.cylalio.instamagazine.collage.others;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cylalio.instamagazine.collage.CustomViewPkg.TouchImageCustomView;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.adapterItem.EffectItemAdapter;
import com.cylalio.instamagazine.collage.fragment.CollageFrag;
import com.cylalio.instamagazine.collage.util.CustomListener;
import com.cylalio.instamagazine.collage.util.StaticItemsValue;
import com.cylalio.instamagazine.collage.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class CraftsView implements CustomListener
{
	/**
	 * Resource id of the image view last tapped for effects.
	 */
	int id;
	Context con;
	LayoutInflater inflater;
	ViewGroup child_linear;
	TextView dateTxt;
	public TouchImageCustomView img1, img2, img3, img4;
	private LinearLayout lin;
	AutoResizeTxtCustomView txtView;
	int noOfViews;
	CollageFrag fragment;
	
	/**
	 * Layouts per image count; layoutIndex must be below the length of the array for that count,
	 * which is 6, 8, 9 and 6 entries.
	 */
	int [] gridOneLayArray = {R.layout.lay11,R.layout.lay12,R.layout.lay13,
			R.layout.lay14,R.layout.lay15, R.layout.lay16};
	int [] gridTwoLayArray = {R.layout.lay21,R.layout.lay22,R.layout.lay23,
			R.layout.lay24,R.layout.lay25, R.layout.lay26, R.layout.lay27, R.layout.lay28};
	int [] gridThreeLayArray = {R.layout.lay31,R.layout.lay32,R.layout.lay33,
			R.layout.lay34,R.layout.lay35, R.layout.lay36, R.layout.lay37, R.layout.lay38,
			R.layout.lay39};
	int [] gridFourLayArray = {R.layout.lay41,R.layout.lay42,R.layout.lay43,
			R.layout.lay44,R.layout.lay45, R.layout.lay46};
	private final EffectItemAdapter effect_adapter;
	
	/**
	 * Passed to each image view in setImage, so each initlize method sets it before loading
	 * images.
	 */
	public boolean singleView = false;
	String dateStr = "";
	
	public CraftsView(Context context, int number, int layoutIndex, CollageFrag frag)
	{
		this.con = context;
		inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		noOfViews = number;
		fragment = frag;
		Bitmap bmp = BitmapFactory.decodeResource(con.getResources(),R.drawable.download);
		effect_adapter = new EffectItemAdapter(con, bmp, this);
		// The date is formatted once, before the layout is built, so every date label shows the
		// same string.
		dateStr = getFormattedDate(); 
		initlizeView(number, layoutIndex);
	}
	
	String getFormattedDate()
	{
		Calendar c = Calendar.getInstance();
		// Two-digit day, short month name in the device locale, four-digit year.
		SimpleDateFormat df = new SimpleDateFormat("dd MMM, yyyy",Locale.getDefault());
		return df.format(c.getTime());
	}
	
	public void clearView()
	{
		// switchFilterTo indexes this array, so it must not run after this call.
		this.effect_adapter.filterCollection=null;
	}

	void initlizeView(int number, int layoutIndex)
	{
		// A count outside 1 to 4 builds nothing, leaving child_linear null for addChildView.
		switch (number)
		{
			case 1 :
				initlizeView1(layoutIndex);
			break;
			
			case 2 :
				initlizeView2(layoutIndex);
			break;
			
			case 3 :
				initlizeView3(layoutIndex);
			break;
			
			case 4 :
				initlizeView4(layoutIndex);
			break;
		}
	}
	
	public View addChildView()
	{
		return child_linear;
	}

	/**
	 * vTag indexes StaticItemsValue.selectedImagePath and is stored as the view's tag, so a later
	 * swap can find which image the view holds.
	 */
	public void setImage(int vTag, final TouchImageCustomView view)
	{
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Decodes the selected file with 400 by 400 passed to Utils.customDecodeFile; the same
		// bitmap is kept as the original, so effects start from the unfiltered image.
		Bitmap bmp = Utils.customDecodeFile(
				StaticItemsValue.selectedImagePath.get(vTag), 400, 400);
		view.setImageBitmap(bmp);
		view.setOriginalBitmap(bmp);
		view.setTag(vTag);
		view.setSingleView(singleView);
		view.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener()
		{
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e)
			{
				return false;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e)
			{
				return false;
			}

			@Override
			public boolean onDoubleTapEvent(MotionEvent e)
			{
				return false;
			}
		});
		view.setOnDoubleTapListener(new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e)
			{
				// When a long-press swap is pending, the tapped view takes the image index stored
				// in viewtag, and viewtag takes this view's index. Example: viewtag 2, tapped tag
				// 0: this view loads path 2, then the nested setImage sees longPress still set,
				// clears it and loads path 0 into StaticItemsValue.touchImageCustomView, swapping
				// the two.
				if ( StaticItemsValue.longPress )
				{
					int tag = StaticItemsValue.viewtag;
					StaticItemsValue.viewtag = (int) view.getTag();
					setImage(tag,view);
				}
				else
				{
					// The id picks the view that switchFilterTo will update.
					id = view.getId();				
					int[] loc = new int[2];
					view.getLocationOnScreen(loc);
					// The popup is placed at the view's centre: a view at (100, 300) sized 400 by
					// 200 gives (300, 400).
					new EffectPopupMenu(con, new Point(loc[0] + (view.getWidth()/2),
							loc[1] + (view.getHeight()/2)), fragment,CraftsView.this, effect_adapter);
				}
				return true;
			}
			
			@Override
			public boolean onDoubleTap(MotionEvent e)
			{
				return true;
			}
			
			@Override
			public boolean onDoubleTapEvent(MotionEvent e)
			{
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e)
			{
				super.onLongPress(e);
			}
		});
		
		// Second half of a swap: the flag is cleared first, so the recursive call does not repeat
		// this step.
		if ( StaticItemsValue.longPress )
		{
			StaticItemsValue.longPress = false;
			setImage(StaticItemsValue.viewtag,StaticItemsValue.touchImageCustomView);
		}
		view.invalidate();
	}

	private void initlizeView1(int layoutIndex)
	{
		singleView = true;
		child_linear = (ViewGroup)inflater.inflate(gridOneLayArray[layoutIndex],null);
		img1 =(TouchImageCustomView)child_linear.findViewById(R.id.image1);
		img1.setParent(fragment.gridParent);
		
		// dateTxt and autoTxt are optional in a layout and are null-checked, but image1 must
		// exist.
		dateTxt = (TextView)child_linear.findViewById(R.id.dateTxt);
		txtView = (AutoResizeTxtCustomView)child_linear.findViewById(R.id.autoTxt);
		if (dateTxt != null)
		{
			dateTxt.setText(dateStr);
		}

		// Clicking the text opens an edit dialog seeded with its current text.
		if (txtView != null)
		{
			txtView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showEditText(txtView.getText().toString());
				}
			});
		}
		setImage(0,img1);
	}

	private void initlizeView2(int layoutIndex)
	{
		singleView = false;
		child_linear = (ViewGroup)inflater.inflate(gridTwoLayArray[layoutIndex],null);
		img1 =(TouchImageCustomView)child_linear.findViewById(R.id.image1);
		img2 =(TouchImageCustomView)child_linear.findViewById(R.id.image2);
		img1.setParent(fragment.gridParent);
		img2.setParent(fragment.gridParent);
		
		dateTxt = (TextView)child_linear.findViewById(R.id.dateTxt);
		txtView = (AutoResizeTxtCustomView)child_linear.findViewById(R.id.autoTxt);
		if (dateTxt != null)
		{
			dateTxt.setText(dateStr);
		}

		if (txtView != null)
		{
			txtView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showEditText(txtView.getText().toString());
				}
			});
		}
		setImage(0,img1);
		setImage(1,img2);
	}

	private void initlizeView3(int layoutIndex)
	{
		singleView = false;
		child_linear = (ViewGroup)inflater.inflate(gridThreeLayArray[layoutIndex],null);
		img1 =(TouchImageCustomView)child_linear.findViewById(R.id.image1);
		img2 =(TouchImageCustomView)child_linear.findViewById(R.id.image2);
		img3 =(TouchImageCustomView)child_linear.findViewById(R.id.image3);
		img1.setParent(fragment.gridParent);
		img2.setParent(fragment.gridParent);
		img3.setParent(fragment.gridParent);
		
		dateTxt = (TextView)child_linear.findViewById(R.id.dateTxt);
		txtView = (AutoResizeTxtCustomView)child_linear.findViewById(R.id.autoTxt);
		if (dateTxt != null)
		{
			dateTxt.setText(dateStr);
		}

		if (txtView != null)
		{
			txtView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showEditText(txtView.getText().toString());
				}
			});
		}
		setImage(0,img1);
		setImage(1,img2);
		setImage(2,img3);
	}

	private void initlizeView4(int layoutIndex)
	{
		singleView = false;
		child_linear = (ViewGroup)inflater.inflate(gridFourLayArray[layoutIndex],null);
		img1 =(TouchImageCustomView)child_linear.findViewById(R.id.image1);
		img2 =(TouchImageCustomView)child_linear.findViewById(R.id.image2);
		img3 =(TouchImageCustomView)child_linear.findViewById(R.id.image3);
		img4 =(TouchImageCustomView)child_linear.findViewById(R.id.image4);
		img1.setParent(fragment.gridParent);
		img2.setParent(fragment.gridParent);
		img3.setParent(fragment.gridParent);
		img4.setParent(fragment.gridParent);
		
		dateTxt = (TextView)child_linear.findViewById(R.id.dateTxt);
		txtView = (AutoResizeTxtCustomView)child_linear.findViewById(R.id.autoTxt);
		if (dateTxt != null)
		{
			dateTxt.setText(dateStr);
		}

		if (txtView != null)
		{
			txtView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showEditText(txtView.getText().toString());
				}
			});
		}
		setImage(0,img1);
		setImage(1,img2);
		setImage(2,img3);		
		setImage(3,img4);
	}

	@Override
	public void onItemClick(int position, int tag) { }
	
	@Override
	public void switchFilterTo(final int position)
	{
		GPUImage gpuImage = new GPUImage(con);
		// Each call filters the stored original, not the bitmap on screen, so picking effects in
		// turn replaces them rather than stacking them.
		gpuImage.setFilter(effect_adapter.filterCollection[position]);
		{
			// Only the view whose id was recorded by the last tap changes; an id of 0 from no tap
			// matches no case.
			switch (id)
			{
				case R.id.image1:
					img1.setImageBitmap(gpuImage.getBitmapWithFilterApplied(img1.origanalBitmap));
				break;

				case R.id.image2:
					img2.setImageBitmap(gpuImage.getBitmapWithFilterApplied(img2.origanalBitmap));
				break;

				case R.id.image3:
					img3.setImageBitmap(gpuImage.getBitmapWithFilterApplied(img3.origanalBitmap));
				break;

				case R.id.image4:
					img4.setImageBitmap(gpuImage.getBitmapWithFilterApplied(img4.origanalBitmap));
				break;
			}
		}
	}

	/**
	 * Edits happen in the dialog's copy of the text. txtView changes only on confirm, and cancel
	 * leaves it as it was.
	 */
	void showEditText(String str)
	{
		View layoutView = LayoutInflater.from(con).inflate(R.layout.add_edit,null,false);
		final EditText ed = (EditText)layoutView.findViewById(R.id.editText);
		ed.setTextSize(16.0f);
		ed.setText(str);
		ed.setTextColor(Color.BLACK);
		
		new MaterialDialog.Builder(con)
		.title(R.string.app_name)
		.iconRes(R.mipmap.ic_launcher)
		.customView(layoutView, false)
		.positiveText(R.string.confirm)
		.negativeText(R.string.cancel)
		.callback(new MaterialDialog.ButtonCallback()
		{
			@Override
			public void onPositive(MaterialDialog materialDialog)
			{
				txtView.setText(ed.getText().toString());
				txtView.setTextSize(txtView.getTextSize());
				materialDialog.dismiss();
			}

			@Override
			public void onNegative(MaterialDialog materialDialog)
			{
				materialDialog.dismiss();
			}
		}).show();
	}
}
