/*
 * Stand-in for the SweetSheet library (served by no registry): a sheet over the bottom of a
 * parent view that lists a menu resource's entries, dims the parent behind it, and reports the
 * position of a tapped entry.
 */
package com.mingle.sweetpick;

import android.content.Context;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import com.mingle.entity.MenuEntity;

import java.util.ArrayList;
import java.util.List;

public class SweetSheet {

    public interface OnMenuItemClickListener {
        boolean onItemClick(int position, MenuEntity menuEntity);
    }

    private final ViewGroup parent;
    private final List<MenuEntity> entries = new ArrayList<>();
    private Delegate delegate = new ViewPagerDelegate();
    private Effect effect;
    private OnMenuItemClickListener listener;
    private FrameLayout sheet;

    public SweetSheet(ViewGroup parent) {
        this.parent = parent;
    }

    public void setMenuList(int menuRes) {
        Context context = parent.getContext();
        Menu menu = new PopupMenu(context, parent).getMenu();
        new MenuInflater(context).inflate(menuRes, menu);
        entries.clear();
        for (int i = 0; i < menu.size(); i++)
            entries.add(new MenuEntity(menu.getItem(i).getTitle(), menu.getItem(i).getIcon()));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setBackgroundEffect(Effect effect) {
        this.effect = effect;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isShow() {
        return sheet != null;
    }

    public void toggle() {
        if (isShow())
            dismiss();
        else
            show();
    }

    /**
     * The sheet and its dimmed backdrop appear all at once in this stub, without the animation
     * SweetSheet plays when it opens a sheet.
     */
    public void show() {
        sheet = new FrameLayout(parent.getContext());
        if (effect != null)
            effect.apply(sheet);
        sheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View list = delegate.createView(parent.getContext(), entries, new Delegate.OnEntryClick() {
            @Override
            public void onEntryClick(int position) {
                if (listener == null || listener.onItemClick(position, entries.get(position)))
                    dismiss();
            }
        });
        sheet.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        parent.addView(sheet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (sheet != null)
            parent.removeView(sheet);
        sheet = null;
    }
}
