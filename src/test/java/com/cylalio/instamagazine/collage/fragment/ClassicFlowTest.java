/*
 * Drives the classic editing path end to end under Robolectric. The launcher's classic tile opens
 * a chooser dialog whose buttons start the gallery or the camera for a result, and that result
 * starts EditorFragActivity with the file path in the "path" extra and finishes the launcher. The
 * editor then moves through three screens, CropFrag, ClassicEditorFragment and EffectEditorFrag,
 * one per done menu click, and the last done saves the picture. Filtered bitmaps are made off the
 * main thread, so the effect checks poll with TestHost.waitFor instead of a single idle.
 */
package com.cylalio.instamagazine.collage.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.TestHost;
import com.cylalio.instamagazine.collage.activity.EditorFragActivity;
import com.cylalio.instamagazine.collage.activity.LauncherActivity;
import com.cylalio.instamagazine.collage.util.StaticItemsValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.MediaStoreProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassicFlowTest {

    /**
     * Absolute path of the 600x400 photo from setUp; being wider than tall lets tests tell a
     * rotated or replaced image by comparing height and width.
     */
    String photo;

    @Before
    public void setUp() throws Exception {
        // Registered under the "media" authority before any activity starts, since the gallery
        // tests hand back URIs made by MediaStoreProvider.uriOf(photo).
        TestHost.registerMediaStore();
        photo = TestHost.photo("DCIM/Camera/wide.jpg", 600, 400, Color.BLUE);
    }

    /**
     * Opens a fresh launcher, taps the classic tile, then taps the given button in the dialog that
     * tile shows; it relies on that chooser being the latest dialog.
     */
    private LauncherActivity chooseFrom(int button) {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        launcher.findViewById(R.id.classic).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(button).performClick();
        return launcher;
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each call checks a
     * different start. The launcher must also be finishing.
     */
    private static Intent editorStartedBy(Activity launcher) {
        Intent editor = shadowOf(launcher).getNextStartedActivity();
        assertEquals(EditorFragActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        return editor;
    }

    @Test
    public void cameraResultOpensTheEditorOnTheCameraFile() throws Exception {
        // btn2 is the camera choice: it must start ACTION_IMAGE_CAPTURE with request code 101.
        LauncherActivity launcher = chooseFrom(R.id.btn2);
        ShadowActivity.IntentForResult camera = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(101, camera.requestCode);

        // The file must exist at StaticItemsValue.mImagePath before the result arrives, because
        // the camera result carries a null intent and the editor is expected to open exactly that
        // path.
        TestHost.photo(StaticItemsValue.mImagePath, 300, 300, Color.RED);
        // Answering the intent that was started makes the launcher's onActivityResult see request
        // code 101.
        shadowOf(launcher).receiveResult(camera.intent, Activity.RESULT_OK, null);

        assertEquals(StaticItemsValue.mImagePath, editorStartedBy(launcher).getStringExtra("path"));
    }

    @Test
    public void galleryResultOpensTheEditorOnThePickedFile() {
        LauncherActivity launcher = chooseFrom(R.id.btn1);
        ShadowActivity.IntentForResult gallery = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(100, gallery.requestCode);

        // The result gives a content URI, yet the editor's "path" must equal the absolute file
        // path, so the launcher has to resolve the URI back to the file.
        shadowOf(launcher).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(MediaStoreProvider.uriOf(photo)));

        assertEquals(photo, editorStartedBy(launcher).getStringExtra("path"));
    }

    @Test
    public void galleryResultAfterTheLauncherIsMadeAnewOpensTheEditor() {
        // Starts the gallery pick, then recreates the launcher, so the result reaches a new
        // instance.
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        controller.get().findViewById(R.id.classic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();

        LauncherActivity launcher = controller.recreate().get();
        // Delivers request 100 straight to the new instance, which must still open the editor.
        shadowOf(launcher).callOnActivityResult(100, Activity.RESULT_OK,
                new Intent().setData(MediaStoreProvider.uriOf(photo)));

        assertEquals(photo, editorStartedBy(launcher).getStringExtra("path"));
    }

    /**
     * Builds the editor the way the launcher starts it, with the "path" extra, and runs it to
     * resumed. The controller is returned so a test can drive later lifecycle steps.
     */
    private ActivityController<EditorFragActivity> editorController(String path) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EditorFragActivity.class)
                .putExtra("path", path);
        return Robolectric.buildActivity(EditorFragActivity.class, intent).setup();
    }

    private EditorFragActivity editor(String path) {
        return editorController(path).get();
    }

    /**
     * Fragment transactions commit on the main looper, hence the idle first; the cast fails at
     * once if another screen is showing.
     */
    private static <T> T shown(EditorFragActivity activity, Class<T> type) {
        TestHost.idle();
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void cropPipEffectsAndSave() throws Exception {
        EditorFragActivity activity = editor(photo);
        shown(activity, CropFrag.class);
        // Done on the crop screen moves on to the classic editor.
        shadowOf(activity).clickMenuItem(R.id.done);

        // crop: a square background the width of the display
        ClassicEditorFragment classic = shown(activity, ClassicEditorFragment.class);
        // A tolerance of 2 pixels allows for rounding when the crop is scaled: the 600x400 photo
        // becomes a square about defDisplayW on each side.
        assertEquals(activity.background_bitmap.getWidth(), activity.background_bitmap.getHeight(), 2);
        assertEquals(StaticItemsValue.defDisplayW, activity.background_bitmap.getWidth(), 2);
        // Kept so the mask can be checked as replaced after Frame 6 is chosen.
        Bitmap firstMask = ((BitmapDrawable) classic.fg.getDrawable()).getBitmap();

        // pip: the sheet's sixth entry brings layout and mask 6
        classic.getView().findViewById(R.id.classicimg).performClick();
        // The layout sheet is added inside classic.parent, so its entry is found by its text
        // there.
        TestHost.withText(classic.parent, "Frame 6").performClick();
        assertEquals(R.layout.pip6, activity.layNo);
        assertEquals(R.drawable.mask6, activity.mskImage);
        Bitmap sixth = ((BitmapDrawable) classic.fg.getDrawable()).getBitmap();
        assertNotSame(firstMask, sixth);
        // The shown foreground must be clear in the corner and visible in the centre.
        assertEquals(Color.TRANSPARENT, sixth.getPixel(0, 0));
        assertTrue(Color.alpha(sixth.getPixel(sixth.getWidth() / 2, sixth.getHeight() / 2)) > 0);

        // drag moves the photo inside the mask
        TestHost.drag(classic.fg, 20, 10);
        // The drag goes from the centre by (20, 10), and the stored position must equal that
        // offset, so it starts at 0 and follows the finger one to one.
        assertEquals(20f, activity.mPosX, 0.01f);
        assertEquals(10f, activity.mPosY, 0.01f);

        // effects: each mode sets its own layer
        shadowOf(activity).clickMenuItem(R.id.done);
        // Background and foreground bitmaps arrive from background work, so the test polls until
        // both are set.
        final EffectEditorFrag effects = shown(activity, EffectEditorFrag.class);
        TestHost.waitFor(() -> effects.bgBIt != null && effects.fg.getDrawable() != null);
        RecyclerView gallery = effects.getView().findViewById(R.id.effectGallery);
        assertEquals(39, gallery.getAdapter().getItemCount());

        // Filters make new bitmap objects, so comparing references shows which layer a click
        // changed.
        Bitmap bg = effects.bgBIt, fore = effects.fore;
        effects.getView().findViewById(R.id.effectBackgroun).performClick();
        ((ViewGroup) gallery.getChildAt(2)).getChildAt(0).performClick();
        // In background mode only bgBIt is replaced; fore must be the same object.
        TestHost.waitFor(() -> effects.bgBIt != bg);
        assertSame(fore, effects.fore);

        Bitmap bg2 = effects.bgBIt;
        // In foreground mode only fore is replaced, and the background from the previous step
        // stays.
        effects.getView().findViewById(R.id.effetForeground).performClick();
        ((ViewGroup) gallery.getChildAt(3)).getChildAt(0).performClick();
        TestHost.waitFor(() -> effects.fore != fore);
        assertSame(bg2, effects.bgBIt);

        Bitmap fore2 = effects.fore;
        // Both mode must replace both layers before the wait ends.
        effects.getView().findViewById(R.id.effectBoth).performClick();
        ((ViewGroup) gallery.getChildAt(1)).getChildAt(0).performClick();
        TestHost.waitFor(() -> effects.fore != fore2 && effects.bgBIt != bg2);

        // done saves the picture
        shadowOf(activity).clickMenuItem(R.id.done);
        // Exactly one file in Pictures/app_name, since each test starts with empty storage.
        assertEquals(1, TestHost.saved(activity.getString(R.string.app_name)).length);
    }

    @Test
    public void aFilterThatEndsAfterTheEffectsScreenIsDestroyedIsDropped() throws Exception {
        // The controller is kept so the activity can be destroyed while a filter is still pending.
        ActivityController<EditorFragActivity> controller = editorController(photo);
        EditorFragActivity activity = controller.get();
        // Two done clicks: crop to classic, then classic to effects.
        shadowOf(activity).clickMenuItem(R.id.done);
        shown(activity, ClassicEditorFragment.class);
        shadowOf(activity).clickMenuItem(R.id.done);
        final EffectEditorFrag effects = shown(activity, EffectEditorFrag.class);
        TestHost.waitFor(() -> effects.fg.getDrawable() != null);

        List<Runnable> running = new ArrayList<>();
        // AsyncTask work is collected here and not run, so the test decides when the filter's
        // background part runs relative to destroy.
        ShadowPausedAsyncTask.overrideExecutor(running::add);
        RecyclerView gallery = effects.getView().findViewById(R.id.effectGallery);
        ((ViewGroup) gallery.getChildAt(2)).getChildAt(0).performClick();
        // Runs the background part; its result is posted to the paused main looper and is not yet
        // delivered.
        running.get(0).run();
        controller.pause().stop().destroy();
        // Delivers the posted result after destroy; the screen must ignore it, so bg stays null.
        TestHost.idle();

        assertNull(effects.bg);
    }

    @Test
    public void replacedImageGoesBackThroughTheCrop() throws Exception {
        // A tall 300x500 photo in a different folder from the wide one.
        String other = TestHost.photo("Pictures/Saved/tall.jpg", 300, 500, Color.GREEN);
        EditorFragActivity activity = editor(photo);
        shadowOf(activity).clickMenuItem(R.id.done);
        ClassicEditorFragment classic = shown(activity, ClassicEditorFragment.class);

        classic.getView().findViewById(R.id.replaceimg).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        // Replace reuses the gallery request code 100.
        assertEquals(100, gallery.requestCode);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(MediaStoreProvider.uriOf(other)));

        shown(activity, CropFrag.class);
        assertEquals(other, activity.imagePath);
        // Back on the crop screen with the new path; a taller-than-wide foreground proves the new
        // image was loaded, since the old one is wide.
        assertTrue(activity.foreground_bitmap.getHeight() > activity.foreground_bitmap.getWidth());
    }

    @Test
    public void cropTurnsAPhotoUprightByItsExifOrientation() throws Exception {
        ExifInterface exif = new ExifInterface(photo);
        // Marks the wide 600x400 file as rotated 90 degrees, so the loaded foreground must come
        // out taller than wide.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        EditorFragActivity activity = editor(photo);
        TestHost.idle();
        assertTrue(activity.foreground_bitmap.getHeight() > activity.foreground_bitmap.getWidth());
    }

    @Test
    public void unreadableFileGivesBitmapNotCreated() {
        // A path that does not exist must end in this exact toast, not a crash.
        editor("/nowhere/missing.jpg");
        TestHost.idle();
        assertEquals("Bitmap not created..", ShadowToast.getTextOfLatestToast());
    }
}
