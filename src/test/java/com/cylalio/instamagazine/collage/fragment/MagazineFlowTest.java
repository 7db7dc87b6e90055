/*
 * Runs the magazine path in one test: the picker in magazine mode accepts a single photo, and
 * MagazineFragActivity shows it on a Mag1 page. The test then switches the page to Mag7 and Mag16
 * from the layout sheet, applies a filter, sets the border colour and saves. The picker steps
 * reuse CollageFlowTest's helpers, and the activity is started directly, since it reads the static
 * selection the picker filled.
 */
package com.cylalio.instamagazine.collage.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.TestHost;
import com.cylalio.instamagazine.collage.activity.LauncherActivity;
import com.cylalio.instamagazine.collage.activity.MagazineFragActivity;
import com.cylalio.instamagazine.collage.magazine.Mag1;
import com.cylalio.instamagazine.collage.magazine.Mag16;
import com.cylalio.instamagazine.collage.magazine.Mag7;
import com.cylalio.instamagazine.collage.util.StaticItemsValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MagazineFlowTest {

    @Test
    public void magazineFromOnePickedPhoto() throws Exception {
        // There is no setUp here, so the provider is registered before the photo is written and
        // the picker queries it.
        TestHost.registerMediaStore();
        String photo = TestHost.photo("DCIM/Camera/cover.jpg", 480, 640, Color.YELLOW);

        // the picker takes one photo only
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        CustomFrag picker = CollageFlowTest.openPicker(launcher, R.id.magazine);
        CollageFlowTest.cell(picker.imageView, 0).performClick();
        // A second tap on the same cell is refused, because magazine mode allows only one image.
        CollageFlowTest.cell(picker.imageView, 0).performClick();
        assertEquals("You can select only 1 images..", ShadowToast.getTextOfLatestToast());
        shadowOf(launcher).clickMenuItem(R.id.done);
        assertEquals(MagazineFragActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertEquals(photo, StaticItemsValue.selectedImagePath.get(0));

        // Started directly rather than from the launcher's intent; it depends only on
        // selectedImagePath.
        MagazineFragActivity activity = Robolectric.setupActivity(MagazineFragActivity.class);
        MagazineFrag magazine = (MagazineFrag) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(magazine.mag_Parent.getChildAt(0) instanceof Mag1);
        // The page's image view must show magazine.bitmap itself, not a copy.
        assertSame(magazine.bitmap, ((BitmapDrawable) magazine.img.getDrawable()).getBitmap());

        // the sheet is open from the start; layouts 7 and 16 replace the page
        TestHost.withText(magazine.parent, "Cover 7").performClick();
        assertEquals(1, magazine.mag_Parent.getChildCount());
        assertTrue(magazine.mag_Parent.getChildAt(0) instanceof Mag7);
        // mag_layout opens the sheet again for a second change.
        magazine.getView().findViewById(R.id.mag_layout).performClick();
        TestHost.withText(magazine.parent, "Cover 16").performClick();
        assertTrue(magazine.mag_Parent.getChildAt(0) instanceof Mag16);
        TestHost.idle();

        // a tap on the photo opens the filters; a chosen one sets the photo
        TestHost.tap(magazine.img);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView effects = popup.getContentView().findViewById(R.id.effectGallery);
        TestHost.idle();
        ((ViewGroup) effects.getChildAt(3)).getChildAt(0).performClick();
        // Filter entry 3 sets pos to 3 and shows a new bitmap, while magazine.bitmap stays the
        // source.
        assertEquals(3, magazine.pos);
        assertNotSame(magazine.bitmap, ((BitmapDrawable) magazine.img.getDrawable()).getBitmap());

        // border colour, then done saves the page
        magazine.getView().findViewById(R.id.mag_border).performClick();
        TestHost.idle();
        // Passes null as the dialog, so setting the border must not depend on that argument.
        activity.onColorSelection(null, Color.CYAN);
        assertEquals(Color.CYAN, ((ColorDrawable) magazine.mag_Parent.getBackground()).getColor());

        shadowOf(activity).clickMenuItem(R.id.done);
        // Done saves exactly one page into Pictures/app_name.
        assertEquals(1, TestHost.saved(activity.getString(R.string.app_name)).length);
    }
}
