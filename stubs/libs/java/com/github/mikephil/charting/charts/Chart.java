// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): the base of the plain charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its data in the plainest form, without animation, zoom or scrolling. A tap picks the
 * nearest value: the listener hears of it and the marker, if any, is drawn there; tapping it
 * again, or beside the data, clears the pick.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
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

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected Highlight getHighlight() {
        return mHighlight;
    }

    /** Draws the data inside the given area. */
    protected abstract void drawData(Canvas canvas, RectF content);

    /** The value at the given point, or null. */
    protected abstract Highlight highlightAt(float x, float y);

    /** Where the marker of the picked entry goes. */
    protected abstract float[] pointOf(Highlight highlight, Entry entry);

    /** Colour and label of each legend entry. */
    protected abstract List<Object[]> legendEntries();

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
            text(mDescription.getTextColor(), mDescription.getTextSize(), Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), content.right, content.bottom - dp(2), mPaint);
        }
        drawData(canvas, content);
        if (mMarker != null && mHighlight != null) {
            Entry entry = mData.getEntryForHighlight(mHighlight);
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
        text(mLegend.getTextColor(), mLegend.getTextSize(), Paint.Align.LEFT);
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
                    text((Integer) entry[0], mLegend.getTextSize(), Paint.Align.LEFT);
                    canvas.drawRect(left, baseline - form, left + form, baseline, mPaint);
                    left += form + dp(mLegend.getFormToTextSpace());
                    mPaint.setColor(mLegend.getTextColor());
                    canvas.drawText((String) entry[1], left, baseline, mPaint);
                    left += mPaint.measureText((String) entry[1]) + dp(mLegend.getXEntrySpace());
                }
            }
        }
        return height;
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
        Entry entry = picked == null ? null : mData.getEntryForHighlight(picked);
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
