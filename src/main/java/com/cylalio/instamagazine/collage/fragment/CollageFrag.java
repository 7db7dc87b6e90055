/*
 * Lays out the images listed in StaticItemsValue.selectedImagePath as a CraftsView grid inside
 * gridParent, with a bottom sheet of grid layouts whose menu is chosen by the image count. Picking
 * a different layout rebuilds the grid through initlize_UI. The param menu item switches the grid
 * between a display-width square and full size, and a color chosen through the activity's dialog
 * arrives in onColorSelection. On first use a help dialog opens before the sheet, and next
 * captures gridParent as a bitmap and saves it.
 */
package com.cylalio.instamagazine.collage.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.mingle.sweetpick.ViewPagerDelegate;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.activity.CollageFragActivity;
import com.cylalio.instamagazine.collage.others.CraftsView;
import com.cylalio.instamagazine.collage.others.OwnPrefrence;
import com.cylalio.instamagazine.collage.util.StaticItemsValue;
import com.cylalio.instamagazine.collage.util.Utils;

public class CollageFrag extends Fragment implements View.OnClickListener {

    public RelativeLayout gridParent,parent;
    CraftsView craft;

    private SweetSheet mGridSheet;
    /**
     * When true the grid is a display-width square. When false it fills gridParent.
     */
    boolean squrebool=true;
    int layout=0;

    /**
     * Holds the last layout picked, starting at 0 to match the layout built in onViewCreated, so
     * picking the same entry again does not rebuild the grid.
     */
    int currentPostion=0;
    /**
     * As a color int, -1 is 0xFFFFFFFF, opaque white, so the grid starts on a white background.
     */
    int selectedColor=-1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.craftlay, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridParent = (RelativeLayout) view.findViewById(R.id.gridContain);
        parent= (RelativeLayout) view.findViewById(R.id.craftParent);

        view.findViewById(R.id.layoutChange).setOnClickListener(this);
        view.findViewById(R.id.bgColor).setOnClickListener(this);

        // The first build always uses layout 0.
        initlize_UI(StaticItemsValue.selectedImagePath.size(),0,squrebool);

        setupGridSheet(StaticItemsValue.selectedImagePath.size());


        // "FirstTime" reads as true until the help dialog's positive button is pressed, so
        // cancelling shows the dialog again next time.
        if(OwnPrefrence.getPreferenceBoolean("FirstTime",true)){
            showHelpDialog();
        }else {
            mGridSheet.toggle();
        }



    }

    void showHelpDialog(){
        new MaterialDialog.Builder(getActivity())
                .title(R.string.app_name)
                .iconRes(R.mipmap.ic_launcher)
                .customView(R.layout.help_dialog, false)
                .positiveText(R.string.gotit)
                .negativeText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        OwnPrefrence.editPreferenceBoolean("FirstTime",false);
                        mGridSheet.toggle();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        mGridSheet.toggle();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Only counts 1 to 4 set a menu list. Any other count leaves the sheet without one.
     */
    private void setupGridSheet(int itemNO) {
        mGridSheet = new SweetSheet(parent);
        switch (itemNO){
            case 1:
                mGridSheet.setMenuList(R.menu.menu_grid1);
                break;
            case 2:
                mGridSheet.setMenuList(R.menu.menu_grid2);
                break;
            case 3:
                mGridSheet.setMenuList(R.menu.menu_grid3);
                break;
            case 4:
                mGridSheet.setMenuList(R.menu.menu_grid4);
                break;
        }


        mGridSheet.setDelegate(new ViewPagerDelegate());
        mGridSheet.setBackgroundEffect(new DimEffect(0.5f));

        mGridSheet.setOnMenuItemClickListener(new SweetSheet.OnMenuItemClickListener() {
            @Override
            public boolean onItemClick(int position, MenuEntity menuEntity) {
                // Re-picking the current layout keeps the existing grid and its state.
                if(currentPostion!=position) {
                    currentPostion = position;
                    initlize_UI(StaticItemsValue.selectedImagePath.size(),position,squrebool);
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutChange:
                mGridSheet.toggle();
                break;
            case R.id.bgColor:
                ((CollageFragActivity)getActivity()).colorDialog();
            break;

        }
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        boolean returnVal=true;
        int id=item.getItemId();
        if(id== R.id.next){

            // In multi-image mode, with a touched image view present, the child with id id1 is
            // removed from gridParent so it is not part of the captured view.
            if (!craft.singleView) {
                if(StaticItemsValue.touchImageCustomView!=null) {
                    View v = gridParent.findViewById(R.id.id1);
                    gridParent.removeView(v);
                    gridParent.postInvalidate();
                }
            }

            Bitmap finalBitmap = Utils.takeShot(gridParent);
            Utils.saveImage(finalBitmap,getContext(),getContext().getString(R.string.app_name));
            ((CollageFragActivity)getActivity()).displayMobileCore();
        }else if(id==R.id.param){
            // The icon is set to match the mode being switched to: rec_btn for full size, square
            // for square.
            if(squrebool){
               item.setIcon(R.drawable.rec_btn);
            }else {
                item.setIcon(R.drawable.square);
            }
            squrebool=!squrebool;
            RelativeLayout.LayoutParams param;
            if(squrebool){
                param=new RelativeLayout.LayoutParams(StaticItemsValue.defDisplayW, StaticItemsValue.defDisplayW);
            }else {
                param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            }
            param.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Applies the new size to the view returned by craft.addChildView(). The selected
            // background color is then set on gridParent again.
            craft.addChildView().setLayoutParams(param);
            gridParent.setBackgroundColor(selectedColor);
            gridParent.invalidate();
        }else{
            returnVal=super.onOptionsItemSelected(item);
        }
        return returnVal;
    }


    /**
     * Clears the shared touched-view reference, builds a new CraftsView for this count and layout,
     * replaces any old content in gridParent and adds the new view at index 0 with the square or
     * full-size parameters.
     */
    void initlize_UI(int noOfImages,int noOfLayout,boolean squre){
        StaticItemsValue.touchImageCustomView=null;
        layout=noOfLayout;
        craft = new CraftsView(getActivity(),noOfImages,noOfLayout,this);
        RelativeLayout.LayoutParams param;
        if(squre){
            param=new RelativeLayout.LayoutParams(StaticItemsValue.defDisplayW, StaticItemsValue.defDisplayW);
        }else {
            param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        param.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Only the first child is checked, but when it exists every child is removed.
        if(gridParent.getChildAt(0)!= null){
            gridParent.removeAllViews();
        }

        gridParent.setBackgroundColor(selectedColor);
        gridParent.addView(craft.addChildView(), 0, param);
        gridParent.invalidate();
    }


    @Override
    public void onDestroyView() {
        // Clears the grid, the CraftsView and the shared touched-view reference so none of them
        // outlive the view.
        gridParent.removeAllViews();
        gridParent=null;
        craft.clearView();
        craft=null;
        mGridSheet.dismiss();
        StaticItemsValue.touchImageCustomView=null;
        super.onDestroyView();
    }
    /**
     * Stores the color so the later rebuild in initlize_UI and the size toggle apply it again.
     */
    public void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int selectedColor) {
        this.selectedColor=selectedColor;
        gridParent.setBackgroundColor(selectedColor);
    }
}
