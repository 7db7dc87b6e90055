/*
 * Stand-in for Android's media provider, which belongs to the host: it serves the image rows the
 * app asks MediaStore for (_ID, bucket name, date taken, display name, DATA), built from the image
 * files found under external storage, and one image by its content Uri. The host registers it
 * under the "media" authority.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Content Uri of the image file at the given path, as the gallery hands it back.
     */
    public static Uri uriOf(String path) {
        List<File> images = images();
        for (int i = 0; i < images.size(); i++)
            if (images.get(i).getAbsolutePath().equals(path))
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1);
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (projection == null)
            projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        MatrixCursor cursor = new MatrixCursor(projection);
        String last = uri.getLastPathSegment();
        boolean one = last != null && last.matches("\\d+");
        List<File> images = images();
        for (int i = 0; i < images.size(); i++) {
            if (one && Long.parseLong(last) != i + 1)
                continue;
            File file = images.get(i);
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++)
                row[c] = column(projection[c], i + 1, file);
            cursor.addRow(row);
        }
        return cursor;
    }

    private static Object column(String name, long id, File file) {
        switch (name) {
            case MediaStore.Images.Media._ID:
                return id;
            case MediaStore.Images.Media.BUCKET_DISPLAY_NAME:
                // An image at the storage root has no bucket name, as on a device.
                return file.getParentFile().equals(Environment.getExternalStorageDirectory()) ? null : file.getParentFile().getName();
            case MediaStore.Images.Media.DATE_TAKEN:
                return file.lastModified();
            case MediaStore.Images.Media.DISPLAY_NAME:
                return file.getName();
            case MediaStore.Images.Media.DATA:
                return file.getAbsolutePath();
            default:
                return null;
        }
    }

    /**
     * Image files under external storage, in path order.
     */
    static List<File> images() {
        List<File> found = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), found);
        return found;
    }

    private static void collect(File dir, List<File> found) {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory())
                collect(file, found);
            else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))
                found.add(file);
        }
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
