/*
 * Holds mutable state in public static fields, shared by all code in the process, with no locking
 * or reset.
 */
package com.cylalio.instamagazine.collage.util;

import android.widget.ImageView;

import com.cylalio.instamagazine.collage.CustomViewPkg.TouchImageCustomView;

import java.util.ArrayList;

public  class StaticItemsValue {

    /**
     * Starts as an empty list rather than null and stays for as long as the class is loaded.
     */
    public static ArrayList<String> selectedImagePath = new ArrayList<>() ;
    public static String mImagePath;
    public static int viewtag;
    public static boolean longPress= false;
    public static ImageView borderImage;
    public static TouchImageCustomView touchImageCustomView;
    public static final int GALLERY_REQUESTCODE = 100;
    public static final int CAMERA_REQUESTCODE = 101;
    public static int defDisplayW;
    public static int defDisplayH;
}
