/*
 * Starts LauncherActivity under Robolectric and checks what the launcher shows and starts: the
 * corner labels on the mode tiles, and how two update preferences remove them. It also checks the
 * app cards read from pinned local Parse objects into a ViewPager, and the intents or toast behind
 * the rate, share, more and frames tiles. Each test builds a fresh activity with setupActivity, so
 * preference and pin setup has to come before that call. Started intents are read back one at a
 * time from the shadow activity.
 */
package com.cylalio.instamagazine.collage;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cylalio.instamagazine.collage.CustomViewPkg.LabelCustomView;
import com.cylalio.instamagazine.collage.activity.LauncherActivity;
import com.cylalio.instamagazine.collage.activity.LocalMoreAppsItem;
import com.cylalio.instamagazine.collage.others.OwnPrefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Returns the text of the first LabelCustomView directly inside the tile's FrameLayout, or
     * null when there is none; nested children are not searched.
     */
    private static String label(LauncherActivity activity, int tile) {
        FrameLayout frame = activity.findViewById(tile);
        for (int i = 0; i < frame.getChildCount(); i++)
            if (frame.getChildAt(i) instanceof LabelCustomView)
                return ((LabelCustomView) frame.getChildAt(i)).getText().toString();
        return null;
    }

    @Test
    public void launcherShowsTilesWithLabelsAndNoToolbar() {
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);

        // The launcher hides the shared layout's toolbar, so its action bar must report not
        // showing.
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals("New", label(activity, R.id.classic));
        assertEquals("New", label(activity, R.id.collage));
        assertEquals("New", label(activity, R.id.magazine));
        assertEquals("Soon", label(activity, R.id.frames));
        for (int id : new int[]{R.id.rate, R.id.share, R.id.more})
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
    }

    @Test
    public void updatedModesLoseTheirNewLabel() {
        new OwnPrefrence(org.robolectric.RuntimeEnvironment.getApplication());
        // Both flags are written before the activity starts, so the launcher sees them as it
        // builds its tiles. The magazine flag stays unset and keeps its label.
        OwnPrefrence.editPreferenceBoolean("ClassicUpdate", false);
        OwnPrefrence.editPreferenceBoolean("CollageUpdate", false);
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);

        assertNull(label(activity, R.id.classic));
        assertNull(label(activity, R.id.collage));
        assertEquals("New", label(activity, R.id.magazine));
    }

    @Test
    public void pinnedAppsShowInThePagerAndDownloadOpensTheirUrl() throws Exception {
        String[] names = {"Photo Grid", "Story Maker"};
        for (String name : names) {
            LocalMoreAppsItem item = new LocalMoreAppsItem();
            item.put("appName", name);
            item.put("shortDescription", name + " short");
            item.put("longDescription", name + " long");
            item.put("rating", 4.5);
            item.put("appUrl", "https://example.org/" + name.replace(' ', '-'));
            // The two names have lengths 10 and 11, giving the distinct ids id-10 and id-11.
            item.put("realObj", "id-" + name.length());
            // Each card is pinned to the local datastore before the activity reads it.
            item.pin();
        }
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        final ViewPager pager = activity.findViewById(R.id.pager);
        // The cards arrive asynchronously, so the test waits for an adapter and a first page.
        TestHost.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);

        assertEquals(2, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        // The test does not fix the page order, so the expected texts are built from whichever
        // name the first page shows.
        String shown = ((android.widget.TextView) page.findViewById(R.id.appName)).getText().toString();
        assertNotNull(TestHost.withText(page, shown + " short"));
        assertNotNull(TestHost.withText(page, shown + " long"));
        // The 4.5 rating is expected in its plain text form.
        assertNotNull(TestHost.withText(page, "4.5"));

        page.findViewById(R.id.download).performClick();
        // Download must start an ACTION_VIEW on that card's appUrl, which holds the name with
        // spaces turned into hyphens.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/" + shown.replace(' ', '-'), open.getDataString());
    }

    @Test
    public void rateShareAndMoreStartTheirIntentsAndFramesIsSoon() {
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);

        activity.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        // The rate link is built from the package name at run time, so this string matches only
        // while the test runs under this application id.
        assertEquals("market://details?id=com.cylalio.instamagazine.collage", rate.getDataString());

        activity.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share goes through a chooser, so the ACTION_SEND intent is carried inside it as
        // EXTRA_INTENT.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());

        activity.findViewById(R.id.more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        // The expected query carries the publisher name exactly as the launcher passes it to
        // moreapps.
        assertEquals("market://search?q=pub:Example+Developer", more.getDataString());

        activity.findViewById(R.id.frames).performClick();
        assertEquals("Comming Soon..", ShadowToast.getTextOfLatestToast());
        // Frames only shows a toast; a null next intent confirms that nothing was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
