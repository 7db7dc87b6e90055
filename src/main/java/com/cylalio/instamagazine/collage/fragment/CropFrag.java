/*
 * Loads the image at the activity's imagePath, rotates it by its EXIF orientation and scales it to
 * the display width, then stores it as the foreground bitmap and shows it in a cropper locked to a
 * square. On done, the scaled crop becomes the activity's background bitmap and
 * ClassicEditorFragment replaces this fragment.
 */
package com.cylalio.instamagazine.collage.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.activity.EditorFragActivity;
import com.cylalio.instamagazine.collage.util.StaticItemsValue;
import com.cylalio.instamagazine.collage.util.Utils;

public class CropFrag extends Fragment {

    private CropImageView cropImg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cropper_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cropImg = (CropImageView) view.findViewById(R.id.cropimg);

        // Both arguments to max are the same, and the math is integer math. For a width of 1080:
        // 1080*9 = 9720, and 9720/5 gives a decode bound of 1944.
        int size=Math.round((Math.max(StaticItemsValue.defDisplayW, StaticItemsValue.defDisplayW)*9)/5);
        int rotate=Utils.getExifOrientation((((EditorFragActivity)getActivity())).imagePath);
        // The result may be null, which is handled below.
        Bitmap bitmap=Utils.customDecodeFile((((EditorFragActivity)getActivity())).imagePath, size, size);

        if(bitmap!=null){
            Matrix m=Utils.ratio(bitmap, StaticItemsValue.defDisplayW, StaticItemsValue.defDisplayW);
            // Rotation is added after the Utils.ratio scaling, so it turns the already scaled
            // image.
            m.postRotate(rotate);
            bitmap=Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),m,false);
            ((EditorFragActivity)getActivity()).foreground_bitmap=Bitmap.createBitmap(bitmap);
            cropImg.setImageBitmap(bitmap);
            cropImg.setAspectRatio(1,1);
            cropImg.setFixedAspectRatio(true);
        }else {
            // On failure nothing is stored in the activity and the cropper stays empty.
            Toast.makeText(getActivity(), "Bitmap not created..", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        if(item.getItemId()==R.id.done){
            Bitmap bm = cropImg.getCroppedImage();

            if(bm!=null){
                Matrix matrix= Utils.ratio(bm, StaticItemsValue.defDisplayW, StaticItemsValue.defDisplayW);
                // Unlike the decode step above, this resize uses filtering (true).
                bm=Bitmap.createBitmap(bm,0,0,bm.getWidth(),bm.getHeight(),matrix,true);
                ((EditorFragActivity)getActivity()).background_bitmap=Bitmap.createBitmap(bm);

                ((EditorFragActivity)getActivity()).replaceFragment(new ClassicEditorFragment());
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
