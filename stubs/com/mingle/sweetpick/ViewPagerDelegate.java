/*
 * Stand-in for the SweetSheet library (served by no registry): shows the entries side by side in
 * a strip that scrolls sideways.
 */
package com.mingle.sweetpick;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mingle.entity.MenuEntity;

import java.util.List;

/**
 * Builds a white sideways-scrolling row of menu entries, each with its icon above its title; a tap
 * passes the entry's list index to the click callback.
 */
public class ViewPagerDelegate extends Delegate {

    @Override
    public View createView(Context context, List<MenuEntity> entries, final OnEntryClick click) {
        HorizontalScrollView strip = new HorizontalScrollView(context);
        strip.setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(context);
        strip.addView(row);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < entries.size(); i++) {
            TextView entry = new TextView(context);
            entry.setText(entries.get(i).title);
            entry.setTextColor(Color.BLACK);
            entry.setGravity(Gravity.CENTER);
            entry.setPadding(pad, pad, pad, pad);
            entry.setCompoundDrawablesWithIntrinsicBounds(null, entries.get(i).icon, null, null);
            final int position = i;
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onEntryClick(position);
                }
            });
            row.addView(entry);
        }
        return strip;
    }
}
