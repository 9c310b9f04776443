// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): the settings of one line.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends ILineDataSet {
    public enum Mode {
        HORIZONTAL_BEZIER
    }

    private float mLineWidth = 1f;
    private boolean mDrawCircles = true;
    private int mCircleColor = 0xFF8CEAFF;
    private boolean mDrawFilled;
    private Drawable mFillDrawable;
    private int mHighLightColor = 0xFFBB7364;
    /**
     * This is null until setMode is called, while MPAndroidChart starts at LINEAR.
     */
    private Mode mMode;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /** In dp. */
    public void setLineWidth(float width) {
        // The width is stored unchanged; MPAndroidChart limits it to at most 10 dp and converts it
        // to pixels.
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    /** HORIZONTAL_BEZIER rounds the line between points; unset, points are joined straight. */
    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    /** Only the vertical highlight line is drawn here. */
    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }
}
