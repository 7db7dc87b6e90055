/*
 * Tests the photo picker and the collage editor. setUp writes three photos: a1 (400x300) and a2
 * (300x400) in DCIM/Camera and b1 (500x500) in Pictures/Trips, so the picker sees two folders. The
 * picker keeps its selection in the static StaticItemsValue.selectedImagePath, which the collage
 * screen reads when it starts. The helpers cell and openPicker are also used by MagazineFlowTest.
 */
package com.cylalio.instamagazine.collage.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.TestHost;
import com.cylalio.instamagazine.collage.activity.CollageFragActivity;
import com.cylalio.instamagazine.collage.activity.LauncherActivity;
import com.cylalio.instamagazine.collage.others.OwnPrefrence;
import com.cylalio.instamagazine.collage.util.StaticItemsValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollageFlowTest {

    String camera1, camera2, trip;

    @Before
    public void setUp() throws Exception {
        TestHost.registerMediaStore();
        camera1 = TestHost.photo("DCIM/Camera/a1.jpg", 400, 300, Color.RED);
        camera2 = TestHost.photo("DCIM/Camera/a2.jpg", 300, 400, Color.GREEN);
        trip = TestHost.photo("Pictures/Trips/b1.jpg", 500, 500, Color.BLUE);
    }

    /**
     * Idles first so the RecyclerView has laid out its holders. findViewHolderForAdapterPosition
     * gives null for a position not laid out, and the call would then throw.
     */
    static View cell(RecyclerView list, int position) {
        TestHost.idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.folderImage);
    }

    /**
     * Taps a launcher tile, idles so the fragment transaction commits, and returns the picker
     * shown in the container.
     */
    static CustomFrag openPicker(LauncherActivity launcher, int tile) {
        launcher.findViewById(tile).performClick();
        TestHost.idle();
        return (CustomFrag) launcher.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void pickerPicksFromTwoFoldersDropsOneAndStopsAtFour() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        CustomFrag picker = openPicker(launcher, R.id.collage);
        assertTrue(launcher.getSupportActionBar().isShowing());

        // Done with nothing selected must only show the "select at least" toast.
        shadowOf(launcher).clickMenuItem(R.id.done);
        assertEquals(launcher.getString(R.string.selectatleast), ShadowToast.getTextOfLatestToast());

        // folders in the order the rows are read back, each with its first image and count
        assertEquals(2, picker.folderView.getAdapter().getItemCount());
        // Trips comes first, and imageCounter gives each folder's count: 1 for Trips, 2 for
        // Camera.
        assertEquals("Trips", picker.filterList.get(0).name);
        assertEquals(Arrays.asList(1, 2), picker.imageCounter);

        // The image grid starts on the first folder, so cell 0 is the Trips photo.
        cell(picker.imageView, 0).performClick();
        // Switching to folder 1 (Camera) shows its two images, and cell 0 there is a2.
        cell(picker.folderView, 1).performClick();
        assertEquals(2, picker.imageView.getAdapter().getItemCount());
        cell(picker.imageView, 0).performClick();
        assertEquals(Arrays.asList(trip, camera2), StaticItemsValue.selectedImagePath);
        assertEquals(2, picker.selectedItem.getChildCount());

        ((ViewGroup) ((ViewGroup) picker.selectedItem.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        // Tapping the remove control of the first selected entry drops trip and leaves only
        // camera2.
        assertEquals(Arrays.asList(camera2), StaticItemsValue.selectedImagePath);
        assertEquals(1, picker.selectedItem.getChildCount());

        // The same image may be picked again: three taps on cell 1 bring the count from 1 to 4.
        for (int i = 0; i < 3; i++)
            cell(picker.imageView, 1).performClick();
        assertEquals(4, picker.selectedItem.getChildCount());
        // A fifth pick is refused with a toast, and the list stays at 4.
        cell(picker.imageView, 0).performClick();
        assertEquals("You can select only 4 images..", ShadowToast.getTextOfLatestToast());
        assertEquals(4, StaticItemsValue.selectedImagePath.size());

        // With a selection, done starts the collage screen.
        shadowOf(launcher).clickMenuItem(R.id.done);
        assertEquals(CollageFragActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void imagesAtTheStorageRootMakeAFolderWithNoName() throws Exception {
        // A photo directly in external storage forms its own folder with a null name.
        String root = TestHost.photo("root.jpg", 200, 200, Color.YELLOW);
        CustomFrag picker = openPicker(Robolectric.setupActivity(LauncherActivity.class), R.id.magazine);

        // Three folders now, the nameless one first, with counts 1, 1 and 2.
        assertEquals(3, picker.filterList.size());
        assertNull(picker.filterList.get(0).name);
        assertEquals(root, picker.filterList.get(0).imagesPath.get(0).fullImagePath);
        assertEquals(Arrays.asList(1, 1, 2), picker.imageCounter);
    }

    private static Bitmap shownBitmap(android.widget.ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void collageOfTwo() {
        // Set before the activity starts, because the collage screen builds its cells from this
        // static list.
        StaticItemsValue.selectedImagePath = new java.util.ArrayList<>(Arrays.asList(camera1, trip));
        CollageFragActivity activity = Robolectric.setupActivity(CollageFragActivity.class);
        CollageFrag collage = (CollageFrag) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        // help the first time; its button opens the layout sheet
        MaterialDialog help = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The help dialog appears only while FirstTime is true; its positive button clears that
        // flag and opens the layout sheet.
        help.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(OwnPrefrence.getPreferenceBoolean("FirstTime", true));

        // The seventh-titled entry sets layout 6, and the sheet closes, so the text is no longer
        // found.
        TestHost.withText(collage.parent, "Grid 7").performClick();
        assertEquals(6, collage.layout);
        assertNull(TestHost.withText(collage.parent, "Grid 7"));
        // The chosen layout must hold a text view with id autoTxt.
        TextView text = collage.craft.addChildView().findViewById(R.id.autoTxt);
        assertNotNull(text);

        // background colour from the chooser
        collage.getView().findViewById(R.id.bgColor).performClick();
        TestHost.idle();
        ColorChooserDialog chooser = null;
        // The colour chooser is a fragment, so it is found among the activity's fragments and its
        // callback is then called directly.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof ColorChooserDialog)
                chooser = (ColorChooserDialog) f;
        activity.onColorSelection(chooser, Color.MAGENTA);
        assertEquals(Color.MAGENTA, ((ColorDrawable) collage.gridParent.getBackground()).getColor());

        // full frame, then square again
        shadowOf(activity).clickMenuItem(R.id.param);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, collage.craft.addChildView().getLayoutParams().width);
        shadowOf(activity).clickMenuItem(R.id.param);
        assertEquals(StaticItemsValue.defDisplayW, collage.craft.addChildView().getLayoutParams().width);
        TestHost.idle();

        // a photo pans inside its cell
        float[] before = new float[9], after = new float[9];
        // Dragging 15 pixels to the right must shift the image matrix's X translation by exactly
        // 15.
        collage.craft.img1.getImageMatrix().getValues(before);
        TestHost.drag(collage.craft.img1, 15, 0);
        collage.craft.img1.getImageMatrix().getValues(after);
        assertEquals(before[Matrix.MTRANS_X] + 15, after[Matrix.MTRANS_X], 0.01f);

        // long-press one photo, tap the other: they swap
        TestHost.longPress(collage.craft.img1);
        assertTrue(StaticItemsValue.longPress);
        assertNotNull(collage.gridParent.findViewById(R.id.id1));
        // Tapping the other photo in swap mode swaps them, so the tags become 1 and 0, and swap
        // mode ends.
        TestHost.tap(collage.craft.img2);
        assertFalse(StaticItemsValue.longPress);
        assertEquals(1, collage.craft.img1.getTag());
        assertEquals(0, collage.craft.img2.getTag());

        // the text
        text.performClick();
        // Tapping the text opens an edit dialog, and its positive button copies the typed text
        // onto the view.
        MaterialDialog edit = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.getCustomView().findViewById(R.id.editText)).setText("Summer 2026");
        edit.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Summer 2026", text.getText().toString());

        // a tap opens the filters for that photo
        TestHost.tap(collage.craft.img2);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView effects = popup.getContentView().findViewById(R.id.effectGallery);
        TestHost.idle();
        ((ViewGroup) effects.getChildAt(4)).getChildAt(0).performClick();
        // The filter changes the shown bitmap while origanalBitmap keeps the unfiltered one.
        assertNotSame(collage.craft.img2.origanalBitmap, shownBitmap(collage.craft.img2));

        // Next must remove the id1 view left from swap mode and save exactly one picture.
        shadowOf(activity).clickMenuItem(R.id.next);
        assertNull(collage.gridParent.findViewById(R.id.id1));
        assertEquals(1, TestHost.saved(activity.getString(R.string.app_name)).length);
    }
}
