// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): the base of the plain charts, drawn with x and y axes unless the chart draws otherwise.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its data in the plainest form, without animation, zoom or scrolling. A tap picks the
 * nearest value: the listener hears of it and the marker, if any, is drawn there; tapping it
 * again, or beside the data, clears the pick. An axis range end that is not set follows the data
 * with 10% room. Labels are spread evenly over the range: labelCount of them on a y axis; on the
 * x axis, steps of at least the granularity. Texts of the legend and the description are 10 dp
 * and black.
 */
public abstract class Chart<T> extends View {
    private static final float TEXT_SIZE = 10f;
    protected T mData;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private String mNoDataText = "No chart data available.";
    private final float[] mExtraOffsets = new float[4];
    private MarkerView mMarker;
    private Highlight mHighlight;
    private OnChartValueSelectedListener mListener;
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTap = true;
    private final GestureDetector mTapDetector;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private int mMaxVisibleCount = 100;
    private final RectF mContent = new RectF();
    /** x min, x max, then y min and max of the left and of the right axis, as last drawn. */
    private final float[] mRange = new float[6];

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        setData(null);
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    /** Picks the first of the given values; null or none clears the pick. */
    public void highlightValues(Highlight[] highlights) {
        mHighlight = highlights == null || highlights.length == 0 ? null : highlights[0];
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    /** The plain chart is drawn at once and does not scroll, so these only redraw it. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easingX,
                          Easing.EasingFunction easingY) {
        invalidate();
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

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected Highlight getHighlight() {
        return mHighlight;
    }

    /** The data sets of the data. */
    protected abstract List<? extends DataSet<?>> sets();

    /** Draws the data sets inside the axes; px and py map values into the area. */
    protected void drawSets(Canvas canvas) {
    }

    /** Half the room each x value takes at the ends of the range. */
    protected float xPadding() {
        return 0f;
    }

    /** Whether the y range always holds 0 (bars grow from it). */
    protected boolean yFromZero() {
        return false;
    }

    protected boolean drawValues() {
        int count = 0;
        for (DataSet<?> set : sets()) {
            count += set == null ? 0 : set.getEntryCount();
        }
        return count < mMaxVisibleCount;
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.reset();
        mPaint.setAntiAlias(true);
        if (mData == null) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        RectF content = new RectF(dp(mExtraOffsets[0]), dp(mExtraOffsets[1]),
                getWidth() - dp(mExtraOffsets[2]), getHeight() - dp(mExtraOffsets[3]));
        content.bottom -= drawLegend(canvas, content, false);
        drawLegend(canvas, content, true);
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null) {
            text(Color.BLACK, TEXT_SIZE, Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), content.right, content.bottom - dp(2), mPaint);
        }
        drawData(canvas, content);
        if (mMarker != null && mHighlight != null) {
            Entry entry = entryFor(mHighlight);
            if (entry != null) {
                mMarker.refreshContent(entry, mHighlight);
                float[] point = pointOf(mHighlight, entry);
                mMarker.draw(canvas, point[0], point[1]);
            }
        }
    }

    protected void text(int color, float sizeDp, Paint.Align align) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        mPaint.setColor(color);
        mPaint.setTextSize(dp(sizeDp));
        mPaint.setTextAlign(align);
    }

    /** Lays the legend out in rows under the area; draws it if asked. Returns its height. */
    private float drawLegend(Canvas canvas, RectF area, boolean draw) {
        List<Object[]> entries = mLegend.isEnabled() ? legendEntries() : new ArrayList<Object[]>();
        if (entries.isEmpty()) {
            return 0;
        }
        text(Color.BLACK, TEXT_SIZE, Paint.Align.LEFT);
        float form = dp(mLegend.getFormSize());
        float rowHeight = Math.max(form, mPaint.getTextSize()) + dp(4);
        List<List<Object[]>> rows = new ArrayList<>();
        List<Float> widths = new ArrayList<>();
        float x = 0;
        for (Object[] entry : entries) {
            float w = form + dp(mLegend.getFormToTextSpace()) + mPaint.measureText((String) entry[1])
                    + dp(mLegend.getXEntrySpace());
            if (rows.isEmpty() || (x > 0 && x + w > area.width())) {
                rows.add(new ArrayList<Object[]>());
                widths.add(0f);
                x = 0;
            }
            rows.get(rows.size() - 1).add(entry);
            x += w;
            widths.set(rows.size() - 1, x);
        }
        float height = rows.size() * rowHeight;
        if (draw) {
            float y = area.bottom;
            for (int r = 0; r < rows.size(); r++) {
                float left = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT
                        ? area.right - widths.get(r) : area.left;
                float baseline = y + (r + 1) * rowHeight - dp(4);
                for (Object[] entry : rows.get(r)) {
                    text((Integer) entry[0], TEXT_SIZE, Paint.Align.LEFT);
                    canvas.drawRect(left, baseline - form, left + form, baseline, mPaint);
                    left += form + dp(mLegend.getFormToTextSpace());
                    mPaint.setColor(Color.BLACK);
                    canvas.drawText((String) entry[1], left, baseline, mPaint);
                    left += mPaint.measureText((String) entry[1]) + dp(mLegend.getXEntrySpace());
                }
            }
        }
        return height;
    }

    /** {min x, max x, min y, max y} over the sets on the given axis (all sets if null). */
    private float[] dataRange(YAxis.AxisDependency axis) {
        float[] range = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (DataSet<?> set : sets()) {
            if (set == null || (axis != null && set.getAxisDependency() != axis)) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                range[0] = Math.min(range[0], e.getX());
                range[1] = Math.max(range[1], e.getX());
                range[2] = Math.min(range[2], e.getY());
                range[3] = Math.max(range[3], e.getY());
            }
        }
        return range;
    }

    /** pad: the room at both ends; below 0, 10% of the data's span (none under a 0 that bars grow from). */
    private void range(int index, float dataMin, float dataMax, XAxis axis, float pad) {
        if (dataMin > dataMax) {
            dataMin = 0;
            dataMax = 1;
        }
        float room = pad < 0 ? (dataMax - dataMin) * 0.1f : pad;
        float below = pad < 0 && yFromZero() && dataMin == 0 ? 0 : room;
        float min = axis.getAxisMinimum() != null ? axis.getAxisMinimum() : dataMin - below;
        float max = axis.getAxisMaximum() != null ? axis.getAxisMaximum() : dataMax + room;
        // Here a zero span only gets one unit added above, so a single non-bar value of 5 gives
        // the range 5 to 6 and sits on the bottom edge. The library instead widens such an axis by
        // 1 on both sides, to 4 to 6, before adding its 10% room.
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

    private float labelWidth(XAxis axis, List<Float> values) {
        float width = 0;
        for (float v : values) {
            width = Math.max(width, mPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return width;
    }

    /** Draws the data inside the given area: the axes, the sets and the limit lines. */
    protected void drawData(Canvas canvas, RectF area) {
        float[] all = dataRange(null);
        float[] left = dataRange(YAxis.AxisDependency.LEFT);
        float[] right = dataRange(YAxis.AxisDependency.RIGHT);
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
        text(mXAxis.getTextColor(), mXAxis.getTextSize(), Paint.Align.CENTER);
        float h = mPaint.getTextSize() * 1.5f + labelWidth(mXAxis, xs)
                * (float) Math.abs(Math.sin(Math.toRadians(mXAxis.getLabelRotationAngle())));
        if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            mContent.top += h;
        } else {
            mContent.bottom -= h;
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
        float step = xs.size() > 1 ? xs.get(1) - xs.get(0) : 0;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float edge = top ? mContent.top : mContent.bottom;
        // Here the x axis line and its grid are always gray, while the library draws them in the x
        // axis's own axis-line and grid colours, which are gray only until set.
        line(canvas, Color.GRAY, 1, null, mContent.left, edge, mContent.right, edge);
        for (float v : xs) {
            float at = mXAxis.isCenterAxisLabelsEnabled() ? v + step / 2 : v;
            if (at > mRange[1] + 1e-4f) {
                continue;
            }
            float x = px(at);
            if (mXAxis.isDrawGridLinesEnabled()) {
                line(canvas, Color.GRAY, 1, null, x, mContent.top, x, mContent.bottom);
            }
            text(mXAxis.getTextColor(), mXAxis.getTextSize(), Paint.Align.CENTER);
            float y = top ? mContent.top - dp(4) : mContent.bottom + mPaint.getTextSize() * 1.2f;
            int saved = canvas.save();
            canvas.rotate(mXAxis.getLabelRotationAngle(), x, y);
            canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(v), x, y, mPaint);
            canvas.restoreToCount(saved);
        }
        int saved = canvas.save();
        canvas.clipRect(mContent.left, mContent.top - dp(4), mContent.right, mContent.bottom);
        drawSets(canvas);
        canvas.restoreToCount(saved);
        for (YAxis axis : axes) {
            for (LimitLine limit : axis.getLimitLines()) {
                float y = py(limit.getLimit(), axis.getAxisDependency());
                line(canvas, limit.getLineColor(), limit.getLineWidth(), limit.getDash(), mContent.left, y, mContent.right, y);
                // Here the label is always right-aligned at the right edge, and it sits above the
                // line only for RIGHT_TOP; in the library, LEFT_TOP and LEFT_BOTTOM put it at the
                // left edge.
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

    /** The entry nearest in x to the point (then nearest in y), among sets that can be picked; or null. */
    protected Highlight highlightAt(float x, float y) {
        // Here the nearest entry is taken however far the tap is from it; the library drops a pick
        // farther than its maximum highlight distance, 500 dp by default.
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<? extends DataSet<?>> sets = sets();
        for (int s = 0; s < sets.size(); s++) {
            DataSet<?> set = sets.get(s);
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
                    best = new Highlight(e.getX(), s);
                }
            }
        }
        return best;
    }

    /** The entry of the highlighted set whose x is the highlight's x. */
    protected Entry entryFor(Highlight highlight) {
        // Unlike the library, which returns null for a data set index past the last set and
        // otherwise takes the entry with the closest x, this matches x exactly and lets an
        // out-of-range index throw from the list's get. A Highlight given to highlightValues with
        // an x between entries therefore draws no marker.
        DataSet<?> set = sets().get(highlight.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == highlight.getX()) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    /** Where the marker of the picked entry goes. */
    protected float[] pointOf(Highlight highlight, Entry entry) {
        DataSet<?> set = sets().get(highlight.getDataSetIndex());
        return new float[]{px(entry.getX()), py(entry.getY(), set.getAxisDependency())};
    }

    /** Colour and label of each legend entry. */
    protected List<Object[]> legendEntries() {
        // Here each labelled set gives one entry, in the colour of its first entry; the library
        // lists a stacked bar set once per stack label, each in that stack's colour.
        List<Object[]> entries = new ArrayList<>();
        for (DataSet<?> set : sets()) {
            if (set != null && set.getLabel() != null && !set.getLabel().isEmpty()) {
                entries.add(new Object[]{set.getColor(0), set.getLabel()});
            }
        }
        return entries;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) {
            return false;
        }
        mTapDetector.onTouchEvent(event);
        return true;
    }

    private void onTap(float x, float y) {
        if (mData == null || !mHighlightPerTap) {
            return;
        }
        Highlight picked = highlightAt(x, y);
        Entry entry = picked == null ? null : entryFor(picked);
        boolean again = picked != null && mHighlight != null && picked.getX() == mHighlight.getX()
                && picked.getDataSetIndex() == mHighlight.getDataSetIndex();
        if (entry == null || again) {
            mHighlight = null;
            if (mListener != null) {
                mListener.onNothingSelected();
            }
        } else {
            mHighlight = picked;
            if (mListener != null) {
                mListener.onValueSelected(entry, picked);
            }
        }
        invalidate();
    }
}
