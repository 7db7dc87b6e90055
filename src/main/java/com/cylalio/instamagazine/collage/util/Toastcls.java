/*
 * Construction alone shows a short toast, and the resulting object keeps no state.
 */
package com.cylalio.instamagazine.collage.util;

import android.content.Context;
import android.widget.Toast;

public class Toastcls {

    public Toastcls(Context context,String text){

        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
