/*
 * Builds the launcher as a real start would and records what it drew: a PNG under target and the
 * visible texts on one printed line. Utils.takeShot paints the decor view on white. collect walks
 * the view tree depth-first, so texts come out in hierarchy order.
 */
package com.cylalio.instamagazine.collage;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylalio.instamagazine.collage.activity.LauncherActivity;
import com.cylalio.instamagazine.collage.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;

import standin.MediaStoreProvider;

/**
 * Starts the app as the host would: registers the MediaStore stand-in, starts LauncherActivity,
 * writes a screenshot to target/launcher.png and prints the texts on the screen.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The content provider is registered under the media authority first, so media queries
        // made while the launcher starts find a provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        View screen = controller.get().getWindow().getDecorView();

        Bitmap shot = Utils.takeShot(screen);
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            // PNG at quality 100 is lossless, so the file shows exactly what the launcher drew.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(screen, texts);
        System.out.println("Launcher screen (" + shot.getWidth() + "x" + shot.getHeight()
                + ", target/launcher.png):" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that isn't VISIBLE is skipped together with all its children, so hidden texts
        // never appear.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Empty TextViews are left out so the printed line holds only real text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
