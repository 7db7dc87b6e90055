/*
 * Gives each editor screen the same toolbar and one fragment container, with subclasses choosing
 * the first fragment and the menu. onCreate sets the layout, installs the toolbar and adds
 * firstFragment(). replaceFragment swaps in later fragments on the back stack, and shownFragment
 * returns whichever one fills the container now.
 */
package com.cylalio.instamagazine.collage.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.cylalio.instamagazine.collage.R;

import standin.MobileCoreAds;

/**
 * A toolbar over one fragment container: the first fragment comes from firstFragment(), later ones
 * through replaceFragment() with Back returning to the previous one.
 */
public abstract class BaseFragActivity extends AppCompatActivity {

    abstract Fragment firstFragment();

    int menuRes() {
        return R.menu.menu_done;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // On a recreate the fragment manager restores the earlier fragment itself, so adding
        // firstFragment() again would place a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, firstFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(menuRes(), menu);
        return true;
    }

    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    Fragment shownFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public void displayMobileCore() {
        MobileCoreAds.showInterstitial(this);
    }
}
