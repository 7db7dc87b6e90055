package com.cylalio.instamagazine.collage;

import com.parse.ParseHost;

/**
 * The app as Robolectric starts it for each test: CollageApplication after Parse's state from the
 * previous test is cleared.
 */
public class TestCollageApplication extends CollageApplication {
    @Override
    public void onCreate() {
        ParseHost.reset();
        super.onCreate();
    }
}
