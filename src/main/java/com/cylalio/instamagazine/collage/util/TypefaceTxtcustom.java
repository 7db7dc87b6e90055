package com.cylalio.instamagazine.collage.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app's condensed sans-serif face, keeping the style the layout gives it.
 */
public class TypefaceTxtcustom extends TextView {

    public TypefaceTxtcustom(Context context) {
        this(context, null);
    }

    public TypefaceTxtcustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        int style = getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle();
        setTypeface(Typeface.create("sans-serif-condensed", style));
    }
}
