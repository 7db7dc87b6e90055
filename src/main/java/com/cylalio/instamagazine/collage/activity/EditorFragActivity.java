package com.cylalio.instamagazine.collage.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.cylalio.instamagazine.collage.fragment.CropFrag;
import com.cylalio.instamagazine.collage.util.StaticItemsValue;

/**
 * The classic editor: crop, picture-in-picture, then effects. The fragments share the picture and
 * the chosen layout and mask through the public fields here.
 */
public class EditorFragActivity extends BaseFragActivity {

    public String imagePath;
    public Bitmap foreground_bitmap, background_bitmap;
    public int layNo, mskNo, mskImage;
    public float mPosX, mPosY, mScaleFactor = 1.f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        imagePath = getIntent().getStringExtra("path");
        super.onCreate(savedInstanceState);
    }

    @Override
    Fragment firstFragment() {
        return new CropFrag();
    }

    /**
     * A replacement picture from the gallery goes back through the crop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == StaticItemsValue.GALLERY_REQUESTCODE && resultCode == Activity.RESULT_OK && data != null) {
            String[] column = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(data.getData(), column, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                imagePath = cursor.getString(cursor.getColumnIndex(column[0]));
                replaceFragment(new CropFrag());
            }
            if (cursor != null)
                cursor.close();
        }
    }
}
