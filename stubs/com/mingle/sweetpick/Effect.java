/*
 * Stand-in for the SweetSheet library (served by no registry): what the sheet does to the screen
 * behind it.
 */
package com.mingle.sweetpick;

import android.view.View;

public abstract class Effect {
    public abstract void apply(View background);
}
