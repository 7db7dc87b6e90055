package com.cylalio.instamagazine.collage;

import android.app.Application;
import android.util.DisplayMetrics;

import com.cylalio.instamagazine.collage.activity.LocalMoreAppsItem;
import com.cylalio.instamagazine.collage.activity.MoreAppsItem;
import com.cylalio.instamagazine.collage.others.OwnPrefrence;
import com.cylalio.instamagazine.collage.util.StaticItemsValue;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.parse.Parse;
import com.parse.ParseObject;

/**
 * Sets up what every screen reads before it starts: the display size, the preferences, the image
 * loader and Parse with its local datastore.
 */
public class CollageApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        StaticItemsValue.defDisplayW = metrics.widthPixels;
        StaticItemsValue.defDisplayH = metrics.heightPixels;

        new OwnPrefrence(this);

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // Subclasses are registered before Parse starts, so queries and createWithoutData return
        // them.
        ParseObject.registerSubclass(LocalMoreAppsItem.class);
        ParseObject.registerSubclass(MoreAppsItem.class);
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .server(getString(R.string.parse_server))
                .enableLocalDataStore()
                .build());
    }
}
