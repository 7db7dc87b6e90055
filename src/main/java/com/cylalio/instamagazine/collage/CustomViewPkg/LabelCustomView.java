package com.cylalio.instamagazine.collage.CustomViewPkg;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small label ("New", "Soon") pinned in a corner of a target view, which must be a FrameLayout
 * so the label sits on top of its content.
 */
public class LabelCustomView extends TextView {

    public enum Gravity {
        LEFT_TOP, RIGHT_TOP
    }

    public LabelCustomView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int pad = dip(4);
        setPadding(pad, pad / 2, pad, pad / 2);
    }

    /**
     * distance is the gap in dp between the label and the target's corner.
     */
    public void setTargetView(View target, int distance, Gravity gravity) {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.TOP | (gravity == Gravity.LEFT_TOP
                        ? android.view.Gravity.LEFT : android.view.Gravity.RIGHT));
        param.setMargins(dip(distance), dip(distance), dip(distance), 0);
        ((FrameLayout) target).addView(this, param);
    }

    private int dip(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
