// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): the x axis, and what a y axis shares with it.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** A range end that is not set follows the data. */
public class XAxis {
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private Float mMinimum;
    private Float mMaximum;
    private int mLabelCount = 6;
    private float mGranularity;
    private boolean mDrawGridLines = true;
    private boolean mCenterAxisLabels;
    private ValueFormatter mFormatter;
    private float mTextSize = 10f;
    private int mTextColor = Color.BLACK;
    private XAxisPosition mPosition = XAxisPosition.TOP;
    private float mLabelRotationAngle;

    public void setAxisMinimum(float min) {
        mMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mMaximum = max;
    }

    public Float getAxisMinimum() {
        return mMinimum;
    }

    public Float getAxisMaximum() {
        return mMaximum;
    }

    /** The labels are spread evenly over the range, so force is always met. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /** The smallest step between labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    /** Labels sit halfway between their values, under grouped bars. */
    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (mFormatter == null) {
            mFormatter = new ValueFormatter() {
            };
        }
        return mFormatter;
    }

    /** In dp. */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /** In degrees, clockwise. */
    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    /** The plain axis clips no label, the first and last included. */
    public void setAvoidFirstLastClipping(boolean enabled) {
    }
}
