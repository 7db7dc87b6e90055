/*
 * Stand-in for GPUImage's renderer class: the real one draws the filter with OpenGL ES, which the
 * Robolectric host lacks. The library's filters stay real; here the picture comes back
 * unfiltered, as a new bitmap.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        // nothing renders the filter here
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
