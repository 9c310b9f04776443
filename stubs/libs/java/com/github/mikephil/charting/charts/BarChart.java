// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a bar chart (stacked bars included).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Each bar is barWidth wide around its x; a stacked bar takes the set's colours in turn. */
public class BarChart extends Chart<BarData> {
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values go above the bar, or just inside its top. */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** The plain bars have no shadow, and a pick is always the whole bar. */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    @Override
    protected List<? extends DataSet<?>> sets() {
        return mData.getDataSets();
    }

    @Override
    protected float xPadding() {
        return mData.getBarWidth() / 2;
    }

    @Override
    protected boolean yFromZero() {
        return true;
    }

    @Override
    protected void drawSets(Canvas canvas) {
        float half = mData.getBarWidth() / 2;
        for (IBarDataSet set : mData.getDataSets()) {
            if (set == null) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = px(e.getX() - half);
                float right = px(e.getX() + half);
                mPaint.setStyle(Paint.Style.FILL);
                if (e.getYVals() == null) {
                    mPaint.setColor(set.getColor(i));
                    bar(canvas, left, right, 0, e.getY(), set);
                } else {
                    // Here segments follow one another from 0 whatever their sign; the library
                    // stacks negative segments downward from 0, apart from the positive ones.
                    float from = 0;
                    for (int k = 0; k < e.getYVals().length; k++) {
                        mPaint.setColor(set.getColor(k));
                        bar(canvas, left, right, from, from + e.getYVals()[k], set);
                        from += e.getYVals()[k];
                    }
                }
                if (set.isDrawValuesEnabled() && drawValues()) {
                    text(set.getValueTextColor(), set.getValueTextSize(), Paint.Align.CENTER);
                    // Here one value is written per bar, the stacked total, above its end even
                    // when negative; the library writes each segment's own value and puts a
                    // negative value below the bar.
                    float top = py(e.getY(), set.getAxisDependency());
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), (left + right) / 2,
                            mDrawValueAboveBar ? top - dp(4) : top + mPaint.getTextSize() + dp(2), mPaint);
                }
            }
        }
    }

    private void bar(Canvas canvas, float left, float right, float from, float to, IBarDataSet set) {
        float a = py(from, set.getAxisDependency());
        float b = py(to, set.getAxisDependency());
        canvas.drawRect(left, Math.min(a, b), right, Math.max(a, b), mPaint);
    }
}
