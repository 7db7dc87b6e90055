/*
 * Stand-in for the SweetSheet library (served by no registry): dims the screen behind the sheet;
 * value runs from 0 (none) to 1 (black).
 */
package com.mingle.sweetpick;

import android.graphics.Color;
import android.view.View;

public class DimEffect extends Effect {
    private final float value;

    public DimEffect(float value) {
        this.value = value;
    }

    @Override
    public void apply(View background) {
        background.setBackgroundColor(Color.argb(Math.round(255 * value), 0, 0, 0));
    }
}
