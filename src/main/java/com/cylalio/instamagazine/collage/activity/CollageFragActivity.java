/*
 * Opens a colour chooser titled with the colour string and passes the chosen colour on to the
 * CollageFrag in the container.
 */
package com.cylalio.instamagazine.collage.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.fragment.CollageFrag;

/**
 * Hosts CollageFrag; its background colour comes from the colour chooser opened here.
 */
public class CollageFragActivity extends BaseFragActivity implements ColorChooserDialog.ColorCallback {

    @Override
    Fragment firstFragment() {
        return new CollageFrag();
    }

    @Override
    int menuRes() {
        return R.menu.menu_collage;
    }

    public void colorDialog() {
        new ColorChooserDialog.Builder(this, R.string.color).show();
    }

    /**
     * The chooser calls this through ColorCallback; the cast requires CollageFrag to still be the
     * shown fragment.
     */
    @Override
    public void onColorSelection(@NonNull ColorChooserDialog dialog, int selectedColor) {
        ((CollageFrag) shownFragment()).onColorSelection(dialog, selectedColor);
    }
}
