/*
 * Lets the user pan and pinch-zoom a picture inside a fixed-size ImageView by changing one Matrix,
 * which both the scale listener and onTouchEvent edit and then apply with setImageMatrix. Every
 * touch event goes to the GestureDetector, then the ScaleGestureDetector, then the pan code, and
 * the view consumes all of it. A long press in a grid records this view and a border overlay in
 * StaticItemsValue's static fields for a later swap. That only works after setParent has been
 * called and setSingleView(false) holds.
 */
package com.cylalio.instamagazine.collage.CustomViewPkg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cylalio.instamagazine.collage.R;
import com.cylalio.instamagazine.collage.util.StaticItemsValue;

/**
 * An ImageView whose picture pans and pinch-zooms inside its bounds. Taps go to the listener set
 * with setOnDoubleTapListener; in a grid of two or more, a long press marks this view with a
 * border (id id1 in the parent) and remembers it in StaticItemsValue for a swap.
 */
public class TouchImageCustomView extends ImageView {

    /**
     * Stored only for other code to read; nothing in this class draws from it.
     */
    public Bitmap origanalBitmap;
    private boolean singleView;
    private ViewGroup parent;
    private final Matrix matrix = new Matrix();
    /**
     * Last pointer position in view coordinates, so each ACTION_MOVE becomes a relative
     * translation.
     */
    private float lastX, lastY;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public TouchImageCustomView(Context context) {
        this(context, null);
    }

    public TouchImageCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                markForSwap();
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling around the focus point keeps the spot between the fingers still, and
                // factors multiply: two steps of 1.1 give 1.21 overall.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener);
    }

    public void setOriginalBitmap(Bitmap bitmap) {
        origanalBitmap = bitmap;
    }

    public void setSingleView(boolean singleView) {
        this.singleView = singleView;
    }

    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event before the pan code, so long presses, taps and pinches
        // are caught even while the picture is dragged.
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The picture keeps the place its scale type gave it once it is moved by hand.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped during a pinch or with more than one finger down, so a zoom
                // does not also drag. lastX and lastY are still updated below, so the next
                // one-finger move starts from here and does not jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Returning true keeps the whole gesture coming to this view, which both detectors need to
        // see a long press or a pinch.
        return true;
    }

    /**
     * Remembers this view for the next tap on another one, and draws a border over it.
     */
    void markForSwap() {
        // A lone picture has nothing to swap with, and without a parent there is nowhere to put
        // the border.
        if (singleView || parent == null)
            return;
        StaticItemsValue.longPress = true;
        // The tag must hold an Integer, or this cast throws.
        StaticItemsValue.viewtag = (int) getTag();
        StaticItemsValue.touchImageCustomView = this;

        // Any earlier border is removed first, so this parent shows at most one.
        parent.removeView(parent.findViewById(R.id.id1));
        ImageView border = new ImageView(getContext());
        border.setId(R.id.id1);
        border.setBackgroundResource(R.drawable.border);
        int[] at = new int[2], origin = new int[2];
        getLocationInWindow(at);
        parent.getLocationInWindow(origin);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(getWidth(), getHeight());
        // Margins are this view's window position minus the parent's. A view at (340, 500) in a
        // parent at (20, 200) gives margins 320 and 300, which requires the parent to take
        // RelativeLayout params.
        param.leftMargin = at[0] - origin[0];
        param.topMargin = at[1] - origin[1];
        parent.addView(border, param);
        StaticItemsValue.borderImage = border;
    }
}
