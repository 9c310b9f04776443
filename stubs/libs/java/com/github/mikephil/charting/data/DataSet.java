// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): what bar, line and pie data sets share: a labelled list of entries with its colours and value text settings.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {
    private List<E> mValues;
    private final String mLabel;
    private List<Integer> mColors = new ArrayList<>();
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private boolean mHighlightEnabled = true;
    private boolean mDrawValues = true;
    private ValueFormatter mValueFormatter;
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 17f;

    public DataSet(List<E> values, String label) {
        mValues = values != null ? values : new ArrayList<E>();
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public List<E> getValues() {
        return mValues;
    }

    public void setValues(List<E> values) {
        // This only stores the list, and a null list is not replaced by an empty one;
        // MPAndroidChart also recalculates the set's min and max here.
        mValues = values;
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public E getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    /** Colours as ARGB values. */
    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int color : colors) {
            mColors.add(color);
        }
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    /** Colours as colour resource ids. */
    public void setColors(int[] colors, Context context) {
        mColors = new ArrayList<>();
        for (int color : colors) {
            mColors.add(ContextCompat.getColor(context, color));
        }
    }

    /** The colour of the index-th entry; the colours repeat when there are fewer. */
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public ValueFormatter getValueFormatter() {
        // With no formatter set, this stub builds a new default formatter on each call, while
        // MPAndroidChart returns one shared default formatter.
        return mValueFormatter != null ? mValueFormatter : new ValueFormatter() {
        };
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        // The size is stored as given; MPAndroidChart converts it from dp to pixels.
        mValueTextSize = size;
    }
}
