/*
 * Builds the app's home screen: a promo ViewPager filled from Parse's local datastore that
 * advances itself every DELAY ms, "New"/"Soon" badges over the four mode buttons, and click
 * routing to rate, share, more apps, the collage and magazine pickers, and a camera/gallery
 * chooser. The slide loop lives in mRunnable, which onResume starts and onPause stops. currentPage
 * is shared between that loop and the pager's page listener. A picked photo comes back through
 * onActivityResult, which passes its file path to EditorFragActivity and finishes the host
 * activity. StaticItemsValue.selectedImagePath is reset each time the view is created, so every
 * session starts with an empty selection.
 */
package com.cylalio.instamagazine.collage.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.cylalio.instamagazine.collage.CustomViewPkg.LabelCustomView;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.activity.EditorFragActivity;
import com.cylalio.instamagazine.collage.activity.LauncherActivity;
import com.cylalio.instamagazine.collage.activity.LocalMoreAppsItem;
import com.cylalio.instamagazine.collage.activity.MoreAppsItem;
import com.cylalio.instamagazine.collage.adapterItem.ViewPagerItemAdapter;
import com.cylalio.instamagazine.collage.others.OwnPrefrence;
import com.cylalio.instamagazine.collage.util.StaticItemsValue;
import com.cylalio.instamagazine.collage.util.Toastcls;
import com.cylalio.instamagazine.collage.util.Utils;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class LauncherFrag extends Fragment implements View.OnClickListener {

    /**
     * Kept as a field so onActivityResult can dismiss the chooser once the photo comes back; it
     * stays null until showDialog runs.
     */
    private Dialog chooseDialog;
    ViewPager pager;

    /**
     * Milliseconds between slides, used both for the first post in onResume and for every repost
     * in mRunnable.
     */
    public final static int DELAY = 5000;
    private Handler mHandler = new Handler();
    /**
     * Index of the next page the slide loop will show; both mRunnable and onPageSelected write it
     * on the main thread.
     */
    private int currentPage = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // hide the toolbar
        ((LauncherActivity) getActivity()).showToolBar(false);

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.launcher_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Replaces the shared selection list that the editor screens read by index
        // (MagazineFrag.setImage calls get(itemNo)), so images chosen earlier do not carry over.
        StaticItemsValue.selectedImagePath = new ArrayList<>();

        pager = (ViewPager) view.findViewById(R.id.pager);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) pager.getLayoutParams();
        // Edits the existing layout params in place so the pager takes 35% of the display height;
        // for example, 1920 px gives round(672.0) = 672 px.
        param.height = Math.round(StaticItemsValue.defDisplayH * 0.35f);

        // Starts an asynchronous local query; until its callback sets an adapter, the pager has
        // none and mRunnable keeps resetting currentPage to 0.
        ParseFetch();

        // showing the new icon
        if (OwnPrefrence.getPreferenceBoolean("CollageUpdate", true)) {
            // The preference defaults to true, so the badge shows until false is stored under
            // "CollageUpdate"; its offset of 10 differs from the 8 used on the other buttons.
            LabelCustomView label = new LabelCustomView(getContext());
            label.setText("New");
            label.setBackgroundColor(Color.RED);
            label.setTargetView(view.findViewById(R.id.collage), 10, LabelCustomView.Gravity.RIGHT_TOP);
        }

        // showing the new icon
        if (OwnPrefrence.getPreferenceBoolean("MagazineUpdate", true)) {
            LabelCustomView label = new LabelCustomView(getContext());
            label.setText("New");
            label.setBackgroundColor(Color.RED);
            label.setTargetView(view.findViewById(R.id.magazine), 8, LabelCustomView.Gravity.RIGHT_TOP);
        }

        // showing the new icon
        if (OwnPrefrence.getPreferenceBoolean("ClassicUpdate", true)) {
            LabelCustomView label = new LabelCustomView(getContext());
            label.setText("New");
            label.setBackgroundColor(Color.RED);
            label.setTargetView(view.findViewById(R.id.classic), 8, LabelCustomView.Gravity.LEFT_TOP);
        }

        // showing the soon icon
        LabelCustomView label = new LabelCustomView(getContext());
        // This badge is not gated by a preference, so it always marks the frames button, whose
        // click only shows a toast.
        label.setText("Soon");
        label.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.yello));
        label.setTargetView(view.findViewById(R.id.frames), 8, LabelCustomView.Gravity.LEFT_TOP);


        // event listeners
        view.findViewById(R.id.classic).setOnClickListener(this);
        view.findViewById(R.id.frames).setOnClickListener(this);
        view.findViewById(R.id.collage).setOnClickListener(this);
        view.findViewById(R.id.magazine).setOnClickListener(this);

        // All seven views route to onClick below, which dispatches on the view id.
        view.findViewById(R.id.rate).setOnClickListener(this);
        view.findViewById(R.id.share).setOnClickListener(this);
        view.findViewById(R.id.more).setOnClickListener(this);


        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the slide loop in step with manual swipes: the next tick shows the page
                // the user chose and then advances from it.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending callback stops the self-reposting loop while the fragment is
        // paused.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts one chain, and onPause removes it, so chains do not stack and speed up
        // the slides.
        mHandler.postDelayed(mRunnable, DELAY);
    }

    //====================Automatic Slide for Pager======================//
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Sequence of currentPage across ticks: 0, 1, ... up to the last page, then back to 0.
            // The runnable reposts itself, so it runs until onPause removes it.
            if (pager.getAdapter() == null || currentPage >= pager.getAdapter().getCount()) {
                // Covers both the wrap after the last page and the time before ParseFetch has set
                // an adapter.
                currentPage = 0;
            }
            pager.setCurrentItem(currentPage, true);
            currentPage++;
            mHandler.postDelayed(mRunnable, DELAY);
        }
    };


    //===================Parse==========================//
    void ParseFetch() {
        // Reads only LocalMoreAppsItem records pinned on the device, not the network; the callback
        // runs later.
        ParseQuery<LocalMoreAppsItem> query = LocalMoreAppsItem.getQuery();
        query.fromLocalDatastore();
        query.findInBackground(new FindCallback<LocalMoreAppsItem>() {
            @Override
            public void done(final List<LocalMoreAppsItem> list, ParseException e) {
                // A null list (query error) or an empty datastore leaves the pager without an
                // adapter.
                if (list != null && list.size() != 0) {
                    ArrayList<LocalMoreAppsItem> myApps = new ArrayList<>();
                    for (LocalMoreAppsItem appsItem : list) {
                        myApps.add(appsItem);
                    }

                    // list is emptied here and rebuilt below as topView followed by the other
                    // items in their original order, so the adapter sees the same sequence.
                    list.removeAll(myApps);

                    final LocalMoreAppsItem topView = myApps.get(0);
                    // Re-pins the first item in the local datastore in the background; the result
                    // is not awaited.
                    topView.pinInBackground();

                    // Makes an unfetched pointer to the MoreAppsItem whose object id topView
                    // stores, fetches it, and saves it back when the fetch returns an object; a
                    // failed fetch is ignored.
                    final MoreAppsItem realItem = (MoreAppsItem) ParseObject.createWithoutData("MoreAppsItem", topView.getRealObj());
                    realItem.fetchInBackground(new GetCallback<MoreAppsItem>() {
                        @Override
                        public void done(MoreAppsItem parseObject, ParseException e) {
                            if (parseObject != null)
                                parseObject.saveInBackground();
                        }
                    });

                    list.add(0, topView);
                    myApps.remove(0);
                    list.addAll(myApps);

                    ViewPagerItemAdapter adapter = new ViewPagerItemAdapter(getContext(), list);
                    pager.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rate:
                Utils.rate(getContext());
                break;
            case R.id.share:
                Utils.share(getContext());
                break;
            case R.id.more:
                // The string goes unchanged to Utils.moreapps as the developer name to list.
                Utils.moreapps(getContext(), "Example+Developer");
                break;
            case R.id.classic:
                // Opens the camera/gallery chooser; the picked image comes back through
                // onActivityResult.
                showDialog();
                break;
            case R.id.frames:
                new Toastcls(getActivity(), "Comming Soon..");
                break;
            case R.id.collage: {
                CustomFrag fragment = new CustomFrag();
                Bundle b = new Bundle();
                // The "Fragment" argument tells CustomFrag which mode to open: 1 here for collage,
                // 2 below for magazine; the host's replaceFragment swaps this screen out.
                b.putInt("Fragment", 1);
                fragment.setArguments(b);
                ((LauncherActivity) getActivity()).replaceFragment(fragment);
                break;
            }
            case R.id.magazine: {
                CustomFrag fragment = new CustomFrag();
                Bundle b = new Bundle();
                b.putInt("Fragment", 2);
                fragment.setArguments(b);
                ((LauncherActivity) getActivity()).replaceFragment(fragment);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The gallery and camera request codes must match the cases in onActivityResult.
     */
    public void showDialog() {
        chooseDialog = new Dialog(getActivity());
        chooseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        chooseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content view must be set before the findViewById calls, since btn1 and btn2 come
        // from dialog_choose.
        chooseDialog.setContentView(R.layout.dialog_choose);

        View btn_camera = chooseDialog.findViewById(R.id.btn2);


        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open while the camera runs; onActivityResult dismisses it.
                Utils.openCamera(getActivity(), StaticItemsValue.CAMERA_REQUESTCODE);
            }
        });


        View btn_gallery = chooseDialog.findViewById(R.id.btn1);

        btn_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openGallery(getActivity(), StaticItemsValue.GALLERY_REQUESTCODE);
            }
        });

        chooseDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Default path for a RESULT_OK result from any other request code.
        String picturePath = StaticItemsValue.mImagePath;

        // A cancelled or failed pick leaves the user on this screen with the dialog still open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case StaticItemsValue.GALLERY_REQUESTCODE:
                    picturePath = getImagePath(data);
                    break;
                case StaticItemsValue.CAMERA_REQUESTCODE:
                    picturePath = StaticItemsValue.mImagePath;
                    break;
            }

            // chooseDialog is null when this fragment was made anew while the camera or gallery was
            // open; the dialog went with the old screen.
            if (chooseDialog != null)
                chooseDialog.dismiss();
            // "path" carries a filesystem path: the MediaStore DATA column for gallery picks, or
            // StaticItemsValue.mImagePath for camera shots.
            Intent in = new Intent(getActivity(), EditorFragActivity.class);
            in.putExtra("path", picturePath);
            getActivity().startActivity(in);
            // Finishing the host removes the launcher from the back stack, so Back from the editor
            // does not return here.
            getActivity().finish();
        }
    }

    String getImagePath(Intent data) {
        Uri selectedImage = data.getData();
        // Requests only the DATA column, which holds the file path of the image behind the content
        // Uri.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        assert cursor != null;
        // Only the first row is read.
        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String path = cursor.getString(columnIndex);
        // The cursor is closed before returning, after the path string has been read out.
        cursor.close();
        return path;
    }
}
