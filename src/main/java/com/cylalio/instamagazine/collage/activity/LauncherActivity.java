package com.cylalio.instamagazine.collage.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.cylalio.instamagazine.collage.fragment.LauncherFrag;

/**
 * Hosts the launcher screen and the picker. Results of the camera and gallery intents, which the
 * fragments start on this activity, are handed on to the fragment shown.
 */
public class LauncherActivity extends BaseFragActivity {

    @Override
    Fragment firstFragment() {
        return new LauncherFrag();
    }

    public void showToolBar(boolean show) {
        ActionBar bar = getSupportActionBar();
        if (show)
            bar.show();
        else
            bar.hide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment shown = shownFragment();
        if (shown != null)
            shown.onActivityResult(requestCode, resultCode, data);
    }
}
