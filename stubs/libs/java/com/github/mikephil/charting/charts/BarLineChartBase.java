// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a chart with x and y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * An axis range end that is not set follows the data with 10% room. Labels are spread evenly over
 * the range: labelCount of them on a y axis; on the x axis, steps of at least the granularity.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private int mMaxVisibleCount = 100;
    private final RectF mContent = new RectF();
    /** x min, x max, then y min and max of the left and of the right axis, as last drawn. */
    private final float[] mRange = new float[6];

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Values are written on the chart only while it holds fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** The plain chart neither scrolls nor zooms. */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /** Half the room each x value takes at the ends of the range. */
    protected float xPadding() {
        return 0f;
    }

    /** Whether the y range always holds 0 (bars grow from it). */
    protected boolean yFromZero() {
        return false;
    }

    /** Draws the data sets; px and py map values into the area. */
    protected abstract void drawSets(Canvas canvas);

    protected boolean drawValues() {
        return mData.getEntryCount() < mMaxVisibleCount;
    }

    protected float px(float x) {
        return mContent.left + (x - mRange[0]) / (mRange[1] - mRange[0]) * mContent.width();
    }

    protected float py(float y, YAxis.AxisDependency axis) {
        int i = axis == YAxis.AxisDependency.RIGHT ? 4 : 2;
        return mContent.bottom - (y - mRange[i]) / (mRange[i + 1] - mRange[i]) * mContent.height();
    }

    protected RectF content() {
        return mContent;
    }

    /** pad: the room at both ends; below 0, 10% of the data's span (none under a 0 that bars grow from). */
    private void range(int index, float dataMin, float dataMax, AxisBase axis, float pad) {
        if (dataMin > dataMax) {
            dataMin = 0;
            dataMax = 1;
        }
        float room = pad < 0 ? (dataMax - dataMin) * 0.1f : pad;
        float below = pad < 0 && yFromZero() && dataMin == 0 ? 0 : room;
        float min = axis.getAxisMinimum() != null ? axis.getAxisMinimum() : dataMin - below;
        float max = axis.getAxisMaximum() != null ? axis.getAxisMaximum() : dataMax + room;
        if (max <= min) {
            max = min + 1;
        }
        mRange[index] = min;
        mRange[index + 1] = max;
    }

    private List<Float> yLabels(YAxis axis, int index) {
        List<Float> values = new ArrayList<>();
        int n = axis.getLabelCount();
        for (int i = 0; i < n; i++) {
            values.add(n == 1 ? mRange[index] : mRange[index] + i * (mRange[index + 1] - mRange[index]) / (n - 1));
        }
        return values;
    }

    private List<Float> xLabels() {
        List<Float> values = new ArrayList<>();
        int n = Math.max(1, mXAxis.getLabelCount());
        float step = (mRange[1] - mRange[0]) / n;
        float g = mXAxis.getGranularity();
        if (g > 0) {
            step = Math.max(g, (float) Math.ceil(step / g) * g);
        }
        float first = (float) Math.ceil(mRange[0] / step) * step;
        for (float v = first; v <= mRange[1] + 1e-4f && values.size() <= n + 1; v += step) {
            values.add(v);
        }
        return values;
    }

    private float labelWidth(AxisBase axis, List<Float> values) {
        float width = 0;
        for (float v : values) {
            width = Math.max(width, mPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return width;
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        float[] all = mData.getRange(null);
        float[] left = mData.getRange(YAxis.AxisDependency.LEFT);
        float[] right = mData.getRange(YAxis.AxisDependency.RIGHT);
        if (left[2] > left[3]) {
            left = all;
        }
        if (right[2] > right[3]) {
            right = all;
        }
        range(0, all[0], all[1], mXAxis, xPadding());
        range(2, yFromZero() ? Math.min(0, left[2]) : left[2], yFromZero() ? Math.max(0, left[3]) : left[3], mAxisLeft, -1);
        range(4, yFromZero() ? Math.min(0, right[2]) : right[2], yFromZero() ? Math.max(0, right[3]) : right[3], mAxisRight, -1);

        mContent.set(area);
        List<Float> xs = xLabels();
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            text(mXAxis.getTextColor(), mXAxis.getTextSize(), Paint.Align.CENTER);
            float h = mPaint.getTextSize() * 1.5f + labelWidth(mXAxis, xs)
                    * (float) Math.abs(Math.sin(Math.toRadians(mXAxis.getLabelRotationAngle())));
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                mContent.top += h;
            } else {
                mContent.bottom -= h;
            }
        }
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (YAxis axis : axes) {
            if (axis.isEnabled() && axis.isDrawLabelsEnabled()) {
                text(axis.getTextColor(), axis.getTextSize(), Paint.Align.CENTER);
                float w = labelWidth(axis, yLabels(axis, axis == mAxisLeft ? 2 : 4)) + dp(8);
                if (axis == mAxisLeft) {
                    mContent.left += w;
                } else {
                    mContent.right -= w;
                }
            }
        }
        mContent.top += dp(4);

        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.BLACK);
            mPaint.setStrokeWidth(dp(1));
            canvas.drawRect(mContent, mPaint);
        }
        for (YAxis axis : axes) {
            if (!axis.isEnabled()) {
                continue;
            }
            int index = axis == mAxisLeft ? 2 : 4;
            for (float v : yLabels(axis, index)) {
                float y = py(v, axis.getAxisDependency());
                if (axis.isDrawGridLinesEnabled()) {
                    line(canvas, axis.getGridColor(), 1, null, mContent.left, y, mContent.right, y);
                }
                if (axis.isDrawLabelsEnabled()) {
                    text(axis.getTextColor(), axis.getTextSize(), axis == mAxisLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(axis.getValueFormatter().getFormattedValue(v),
                            axis == mAxisLeft ? mContent.left - dp(4) : mContent.right + dp(4),
                            y + mPaint.getTextSize() / 3, mPaint);
                }
            }
            float x = axis == mAxisLeft ? mContent.left : mContent.right;
            line(canvas, axis.getAxisLineColor(), 1, null, x, mContent.top, x, mContent.bottom);
        }
        if (mXAxis.isEnabled()) {
            float step = xs.size() > 1 ? xs.get(1) - xs.get(0) : 0;
            boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
            float edge = top ? mContent.top : mContent.bottom;
            line(canvas, mXAxis.getAxisLineColor(), 1, null, mContent.left, edge, mContent.right, edge);
            for (float v : xs) {
                float at = mXAxis.isCenterAxisLabelsEnabled() ? v + step / 2 : v;
                if (at > mRange[1] + 1e-4f) {
                    continue;
                }
                float x = px(at);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    line(canvas, mXAxis.getGridColor(), 1, null, x, mContent.top, x, mContent.bottom);
                }
                if (mXAxis.isDrawLabelsEnabled()) {
                    text(mXAxis.getTextColor(), mXAxis.getTextSize(), Paint.Align.CENTER);
                    float y = top ? mContent.top - dp(4) : mContent.bottom + mPaint.getTextSize() * 1.2f;
                    int saved = canvas.save();
                    canvas.rotate(mXAxis.getLabelRotationAngle(), x, y);
                    canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(v), x, y, mPaint);
                    canvas.restoreToCount(saved);
                }
            }
        }
        int saved = canvas.save();
        canvas.clipRect(mContent.left, mContent.top - dp(4), mContent.right, mContent.bottom);
        drawSets(canvas);
        canvas.restoreToCount(saved);
        for (YAxis axis : axes) {
            for (LimitLine limit : axis.getLimitLines()) {
                float y = py(limit.getLimit(), axis.getAxisDependency());
                line(canvas, limit.getLineColor(), limit.getLineWidth(), limit.getDash(), mContent.left, y, mContent.right, y);
                if (limit.getLabel() != null) {
                    text(limit.getTextColor(), limit.getTextSize(), Paint.Align.RIGHT);
                    boolean above = limit.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
                    canvas.drawText(limit.getLabel(), mContent.right - dp(2),
                            above ? y - dp(2) : y + mPaint.getTextSize() + dp(2), mPaint);
                }
            }
        }
    }

    protected void line(Canvas canvas, int color, float widthDp, float[] dashDp, float x1, float y1, float x2, float y2) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(dp(widthDp));
        mPaint.setPathEffect(dashDp == null ? null : new DashPathEffect(new float[]{dp(dashDp[0]), dp(dashDp[1])}, 0));
        canvas.drawLine(x1, y1, x2, y2, mPaint);
        mPaint.setPathEffect(null);
    }

    /** The entry nearest in x to the point (then nearest in y), among sets that can be picked. */
    @Override
    protected Highlight highlightAt(float x, float y) {
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSets().get(s);
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(px(e.getX()) - x);
                float dy = Math.abs(py(e.getY(), set.getAxisDependency()) - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] pointOf(Highlight highlight, Entry entry) {
        IDataSet<? extends Entry> set = mData.getDataSets().get(highlight.getDataSetIndex());
        return new float[]{px(entry.getX()), py(entry.getY(), set.getAxisDependency())};
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set != null && set.getLabel() != null && !set.getLabel().isEmpty()) {
                entries.add(new Object[]{set.getColor(0), set.getLabel()});
            }
        }
        return entries;
    }
}
