/*
 * Lets the user pick images from the device's media store, browsing them folder by folder, for the
 * next collage or magazine screen. onCreate reads the "Fragment" argument to set how many picks
 * are allowed. onViewCreated runs getFolderList to fill the folder-indexed lists, then wires a
 * folder list and a two-column image grid. Taps from both lists arrive in onItemClick, and image
 * taps go to addView, which adds the path to the shared StaticItemsValue.selectedImagePath and a
 * thumbnail to a strip. The done menu item opens the collage or magazine activity by
 * fragmentValue, and only once that shared list is non-empty.
 */
package com.cylalio.instamagazine.collage.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.activity.CollageFragActivity;
import com.cylalio.instamagazine.collage.activity.LauncherActivity;
import com.cylalio.instamagazine.collage.activity.MagazineFragActivity;
import com.cylalio.instamagazine.collage.adapterItem.FolderItemAdapter;
import com.cylalio.instamagazine.collage.adapterItem.ImageItemAdapter;
import com.cylalio.instamagazine.collage.others.FolderItem;
import com.cylalio.instamagazine.collage.others.ImageParentItem;
import com.cylalio.instamagazine.collage.others.ImgItem;
import com.cylalio.instamagazine.collage.util.CustomListener;
import com.cylalio.instamagazine.collage.util.StaticItemsValue;
import com.cylalio.instamagazine.collage.util.Toastcls;
import com.cylalio.instamagazine.collage.util.TypefaceTxtcustom;
import com.cylalio.instamagazine.collage.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomFrag extends Fragment implements CustomListener
{

    RecyclerView folderView, imageView;
    /**
     * One FolderItem per distinct folder name, in the order first met in getFolderList; it is
     * index-aligned with allFolderList and imageCounter, and folder positions from onItemClick
     * index into it.
     */
    ArrayList<FolderItem> filterList = new ArrayList<>();
    LinearLayout selectedItem;
    HorizontalScrollView scrollView;
    /**
     * The first image met for each folder, walking the cursor from its last row, in the same order
     * as filterList.
     */
    ArrayList<ImageParentItem> allFolderList = new ArrayList<>();
    ArrayList<Integer> imageCounter = new ArrayList<>();
    /**
     * Values of the tag argument in onItemClick that pick the folder branch or the image branch.
     */
    final int FOLDERCLICK_TAG = 1, IMAGECLICK_TAG = 2;
    /**
     * folderPosition is the filterList index whose images are in the grid; image taps are resolved
     * against it, and 0 matches the grid set up in onViewCreated. noOfSelection counts thumbnails
     * in the strip and is raised by addView and lowered by a thumbnail tap.
     */
    int folderPosition = 0, noOfSelection = 0;
    int selectedCounter = 0;
    /**
     * 1 selects the collage path and 2 the magazine path in onOptionsItemSelected; stays 0 when no
     * arguments were given.
     */
    int fragmentValue = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((LauncherActivity) getActivity()).showToolBar(true);
        // Needed so that onOptionsItemSelected is called for the done item.
        setHasOptionsMenu(true);

        // Example: arguments {Fragment: 1} give selectedCounter 4; {Fragment: 2} or no arguments
        // give 1.
        Bundle b = getArguments();
        if(b!=null)
            fragmentValue = b.getInt("Fragment");

        //according fragment value switch the selectedCounter value
        if(fragmentValue==1)
            selectedCounter = 4;
        else
            selectedCounter = 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.gallery, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        folderView = (RecyclerView) view.findViewById(R.id.folder_list);
        imageView = (RecyclerView) view.findViewById(R.id.imageLayout);
        selectedItem = (LinearLayout) view.findViewById(R.id.selectedImages);
        scrollView = (HorizontalScrollView) view.findViewById(R.id.selectItems);

        // get folder list of directory(user)
        getFolderList();

        // initialize folderadapter with it's list and callback
        FolderItemAdapter adapter = new FolderItemAdapter(getContext(), this, allFolderList, imageCounter);
        folderView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        folderView.setLayoutManager(manager);
        folderView.setAdapter(adapter);

        //initialize imageadapter with folder first position images
        imageView.setHasFixedSize(true);
        // Two columns of images for the folder chosen in the list above.
        GridLayoutManager gridmanager = new GridLayoutManager(getActivity(), 2);
        imageView.setLayoutManager(gridmanager);
        // With no images on the device filterList is empty, the grid gets no adapter and no image
        // can be tapped.
        if(!filterList.isEmpty())
        {
            // The grid starts on folder 0, matching folderPosition's starting value.
            ImageItemAdapter imgAdapter = new ImageItemAdapter(getContext(), this, filterList.get(0).imagesPath);
            imageView.setAdapter(imgAdapter);
        }

        //set appropriate text
        TypefaceTxtcustom counter = (TypefaceTxtcustom) view.findViewById(R.id.selectionLinit);
        // The hint follows the same rule as selectedCounter: select4 only for value 1, select1 for
        // everything else.
        if(fragmentValue==1)
            counter.setText(getResources().getString(R.string.select4));
        else
            counter.setText(getResources().getString(R.string.select1));
    }

    /**
     * Reads every external image into one list, then groups it by BUCKET_DISPLAY_NAME. It appends
     * to allFolderList, filterList and imageCounter without clearing them, so each call adds to
     * what they already hold. Grouping scans the whole image list once per folder.
     */
    public void getFolderList() {
        ArrayList<String> simpleFolderName = new ArrayList<>();
        ArrayList<ImageParentItem> allFolder = new ArrayList<>();

        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATA
        };

        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // No selection or sort order, so every external image comes back in the provider's default
        // order; the assert is only enforced when assertions are enabled.
        Cursor cur = getActivity().getContentResolver().query(images, projection, null, null, null);
        assert cur != null;
        // An empty cursor makes moveToLast false, so nothing is added and all three lists stay
        // empty. The walk runs from last row to first, so lists come out in reverse of query
        // order.
        if (cur.moveToLast())
        {
            int bucketColumn = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int dateColumn = cur.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
            int displayName = cur.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
            // data and path resolve to the same column index, so thumbPath and path hold the same
            // file path.
            int data = cur.getColumnIndex(MediaStore.Images.Media.DATA);
            int path = cur.getColumnIndex(MediaStore.Images.Media.DATA);
            int _id = cur.getColumnIndex(MediaStore.Images.Media._ID);
            do
            {
                ImageParentItem item = new ImageParentItem();
                // The numeric id is kept as a decimal string.
                item._id = "" + cur.getLong(_id);
                item.folderName = cur.getString(bucketColumn);
                item.dateCreated = cur.getString(dateColumn);
                item.fileName = cur.getString(displayName);
                item.thumbPath = cur.getString(data);
                item.path = cur.getString(path);
                //Add it to list
                allFolder.add(item);
            }
            while (cur.moveToPrevious());
        }
        cur.close();
        // Example: walk order A1, B1, A2 gives simpleFolderName [A, B] and allFolderList [A1, B1].
        for (ImageParentItem parentItem : allFolder)
        {
            if (!simpleFolderName.contains(parentItem.folderName))
            {
                simpleFolderName.add(parentItem.folderName);
                allFolderList.add(parentItem);
            }
        }
        // Continuing the example, folder A gets [A1, A2] and B gets [B1], so imageCounter becomes
        // [2, 1].
        for (String folderName : simpleFolderName)
        {
            FolderItem folderItem = new FolderItem();
            folderItem.name = folderName;

            for (ImageParentItem parentItem : allFolder)
            {

                // Names are compared exactly, as in the check above; an image with no folder name
                // (one at the storage root) goes with the others that have none.
                if (TextUtils.equals(parentItem.folderName, folderName))
                {
                    ImgItem imgItem = new ImgItem();
                    imgItem._id = parentItem._id;
                    imgItem.folderName = parentItem.folderName;
                    imgItem.dateCreated = parentItem.dateCreated;
                    imgItem.imageName = parentItem.fileName;
                    imgItem.thumbNailPath = parentItem.thumbPath;
                    imgItem.fullImagePath = parentItem.path;

                    folderItem.imagesPath.add(imgItem);
                }
            }
            // Both lists are appended in the same step, so they keep the same length and order.
            imageCounter.add(folderItem.imagesPath.size());
            filterList.add(folderItem);
        }
    }

    @Override
    public void onItemClick(int position, int tag)
    {
        // Any other tag does nothing.
        switch (tag)
        {
            case FOLDERCLICK_TAG:
                // Set before the grid is swapped so later image taps index this folder's list.
                folderPosition = position;
                ImageItemAdapter imgAdapter = new ImageItemAdapter(getContext(), this, filterList.get(position).imagesPath);
                imageView.setAdapter(imgAdapter);
                break;
            case IMAGECLICK_TAG:
                // position is the index within the current folder; it becomes the thumbnail's view
                // id, and the path is the same file as the full image.
                addView(position, filterList.get(folderPosition).imagesPath.get(position).thumbNailPath);
                break;
        }
    }

    @Override
    public void switchFilterTo(int position) {

    }

    /*
    * adds the selected image as a thumbnail to the selection strip and scrolls it to the end;
    * tapping the thumbnail removes it from the selection again
    * */
    void addView(int id, String path)
    {
        // Example: with selectedCounter 4 and four thumbnails already shown, the toast appears and
        // nothing is added.
        if (noOfSelection < selectedCounter)
        {
            noOfSelection++;
            StaticItemsValue.selectedImagePath.add(path);
            // Inflated without a parent, so the root's layout params are set explicitly just
            // below.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.selectimage, null);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.setMargins(5, 5, 5, 5);
            view.setLayoutParams(param);
            selectedItem.addView(view);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) image.getLayoutParams();
            // The thumbnail side is 20% of defDisplayW, e.g. 1080 gives 216 px, and the same size
            // is passed to the decoder.
            param1.height = Math.round(StaticItemsValue.defDisplayW * 0.2f);
            param1.width = Math.round(StaticItemsValue.defDisplayW * 0.2f);
            image.setImageBitmap(Utils.customDecodeFile(path, Math.round(StaticItemsValue.defDisplayW * 0.2f), Math.round(StaticItemsValue.defDisplayW * 0.2f)));
            // The tag lets the tap handler find the path to remove; the id is the image's index in
            // its folder.
            image.setTag(path);
            image.setId(id);
            // Delayed so the new child is laid out first and fullScroll reaches the new right
            // edge.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_RIGHT);

                }
            }, 100L);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Only the first path that matches, ignoring case, is removed; picking the
                    // same image twice gives two entries and each tap removes one.
                    for(Iterator<String> it = StaticItemsValue.selectedImagePath.iterator(); it.hasNext();)
                    {
                        String str = it.next();
                        if(str.equalsIgnoreCase(v.getTag().toString()))
                        {
                            it.remove();
                            break;
                        }
                    }
                    noOfSelection--;
                    // The tapped ImageView sits two levels below the inflated selectimage root,
                    // which is the view added to selectedItem, so this step depends on that
                    // layout's nesting.
                    ViewGroup parent = (ViewGroup) v.getParent().getParent();
                    selectedItem.removeView(parent);
                    selectedItem.invalidate();
                }
            });
        }
        else
            Toast.makeText(getActivity(), "You can select only " + selectedCounter + " images..", Toast.LENGTH_SHORT).show();
    }

    // scrolls the selection strip to the child at index
    public void setCenter(int index)
    {
        // Child 0 of the scroll view is the strip; scrolling to the child's left edge puts that
        // edge at the left of the viewport. An index past the last child gives a null view and
        // fails on getLeft.
        ViewGroup parent = (ViewGroup) scrollView.getChildAt(0);
        View view = parent.getChildAt(index);
        int scrollX = view.getLeft();
        scrollView.smoothScrollTo(scrollX, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean flag = true;
        if(item.getItemId()==R.id.done)
        {
            // The check reads the shared path list, not noOfSelection.
            if(StaticItemsValue.selectedImagePath.size()>0)
            {
                // The host activity is finished, so back does not return here. With any
                // fragmentValue other than 1 or 2 nothing opens, yet the item still counts as
                // handled.
                if(fragmentValue==1)
                {
                    Intent intent = new Intent(getActivity(), CollageFragActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
                else if(fragmentValue==2)
                {
                    Intent intent = new Intent(getActivity(), MagazineFragActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
            else
                new Toastcls(getActivity(),getResources().getString(R.string.selectatleast));
        }
        else
            flag = super.onOptionsItemSelected(item);

        return flag;
    }

    @Override
    public void onDestroyView() {
        folderView = null;
        imageView = null;
        super.onDestroyView();
    }
}
