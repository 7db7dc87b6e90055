/*
 * Opens a colour chooser titled with the border string and routes the chosen colour to the
 * MagazineFrag in the container.
 */
package com.cylalio.instamagazine.collage.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.fragment.MagazineFrag;

/**
 * Hosts MagazineFrag; the border colour comes from the colour chooser opened here.
 */
public class MagazineFragActivity extends BaseFragActivity implements ColorChooserDialog.ColorCallback {

    @Override
    Fragment firstFragment() {
        return new MagazineFrag();
    }

    public void colorDialog() {
        new ColorChooserDialog.Builder(this, R.string.border).show();
    }

    /**
     * The chooser calls this through ColorCallback; the cast requires MagazineFrag to still fill
     * the container.
     */
    @Override
    public void onColorSelection(@NonNull ColorChooserDialog dialog, int selectedColor) {
        ((MagazineFrag) shownFragment()).onColorSelection(dialog, selectedColor);
    }
}
