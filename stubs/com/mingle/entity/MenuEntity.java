/*
 * Stand-in for the SweetSheet library (served by no registry): one entry of a sheet's menu.
 */
package com.mingle.entity;

import android.graphics.drawable.Drawable;

public class MenuEntity {
    public CharSequence title;
    public Drawable icon;

    public MenuEntity(CharSequence title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }
}
