/*
 * Fits the text to its box on each layout. setTextSize and text changes request a layout, and
 * onLayout measures the inner box. fitText then steps the size down 1 px at a time from the stored
 * ceiling until a StaticLayout of the text fits.
 */
package com.cylalio.instamagazine.collage.others;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView whose text shrinks, down to a floor of 8 px, until it fits the view's size; the size
 * set on it is the largest it takes.
 */
public class AutoResizeTxtCustomView extends TextView {

    private static final float MIN_TEXT_SIZE = 8f;
    private float maxTextSize;

    public AutoResizeTxtCustomView(Context context) {
        this(context, null);
    }

    public AutoResizeTxtCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size the layout gives in XML becomes the ceiling.
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // getTextSize returns pixels, so setTextSize(20) with a scaled density of 2.0 stores 40 px
        // as the new ceiling.
        maxTextSize = getTextSize();
        requestLayout();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Compound padding counts drawables as well as padding, so this is the space the text
        // itself gets.
        int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (width > 0 && height > 0)
            fitText(width, height);
    }

    void fitText(int width, int height) {
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        // With a 30 px ceiling and text that first fits at 22 px, the loop runs 8 times. If
        // nothing fits it stops at 8 px, even though the text then overflows.
        while (size > MIN_TEXT_SIZE && !fits(paint, size, width, height))
            size -= 1f;
        // An unchanged size is not set again, which avoids one more layout pass. Going to super
        // with PX units leaves maxTextSize as it is, unlike this class's setTextSize.
        if (size != getTextSize())
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private boolean fits(TextPaint paint, float size, int width, int height) {
        paint.setTextSize(size);
        StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        // A max-lines value of zero or less counts as no line limit.
        boolean linesFit = getMaxLines() <= 0 || layout.getLineCount() <= getMaxLines();
        return linesFit && layout.getHeight() <= height;
    }
}
