/*
 * Stand-in for the SweetSheet library (served by no registry): builds the view that shows a
 * sheet's entries.
 */
package com.mingle.sweetpick;

import android.content.Context;
import android.view.View;

import com.mingle.entity.MenuEntity;

import java.util.List;

public abstract class Delegate {

    public interface OnEntryClick {
        void onEntryClick(int position);
    }

    public abstract View createView(Context context, List<MenuEntity> entries, OnEntryClick click);
}
