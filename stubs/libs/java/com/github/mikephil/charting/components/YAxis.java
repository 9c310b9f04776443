// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a y axis (left or right).
package com.github.mikephil.charting.components;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The range, label, grid and text settings of the x axis, plus its side, colours and limit lines. */
public class YAxis extends XAxis {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mSide;
    private boolean mEnabled = true;
    private boolean mDrawLabels = true;
    private int mGridColor = Color.GRAY;
    private int mAxisLineColor = Color.GRAY;
    private final List<LimitLine> mLimitLines = new ArrayList<>();

    /**
     * In MPAndroidChart YAxis and XAxis both extend AxisBase, but in this stub YAxis extends
     * XAxis, so a y axis here is also an XAxis and carries the x axis settings.
     */
    public YAxis(AxisDependency side) {
        mSide = side;
    }

    public AxisDependency getAxisDependency() {
        return mSide;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }
}
