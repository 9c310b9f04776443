// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a pie chart with a hole and centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Slices run clockwise from the rotation angle (0 = three o'clock), each as large as its share of
 * the total. The middle half of the radius is a white hole that holds the centre text. A picked
 * slice moves out by the set's selection shift.
 */
public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels = true;
    private float mRotationAngle = 270f;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private int mCenterTextColor = Color.BLACK;
    private float mCenterTextSize = 12f;
    private float mCenterX;
    private float mCenterY;
    private float mRadius;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are written as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /** The plain pie does not turn with the finger. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    private PieDataSet set() {
        return mData.getDataSetByIndex(0);
    }

    @Override
    protected List<? extends DataSet<?>> sets() {
        return Collections.singletonList(set());
    }

    private float total() {
        float total = 0;
        for (int i = 0; i < set().getEntryCount(); i++) {
            total += Math.abs(set().getEntryForIndex(i).getY());
        }
        return total;
    }

    /** Start and sweep angle of each slice. */
    private float[][] slices() {
        PieDataSet set = set();
        float[][] slices = new float[set.getEntryCount()][2];
        float total = total();
        float angle = mRotationAngle;
        for (int i = 0; i < slices.length; i++) {
            float sweep = total == 0 ? 0 : Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            slices[i][0] = angle;
            slices[i][1] = sweep;
            angle += sweep;
        }
        return slices;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        PieDataSet set = set();
        mCenterX = content.centerX();
        mCenterY = content.centerY();
        mRadius = Math.min(content.width(), content.height()) / 2 - (set == null ? 0 : dp(set.getSelectionShift()));
        if (set == null || mRadius <= 0) {
            return;
        }
        float[][] slices = slices();
        Highlight picked = getHighlight();
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < slices.length; i++) {
            float shift = picked != null && (int) picked.getX() == i ? dp(set.getSelectionShift()) : 0;
            double mid = Math.toRadians(slices[i][0] + slices[i][1] / 2);
            float cx = mCenterX + (float) Math.cos(mid) * shift;
            float cy = mCenterY + (float) Math.sin(mid) * shift;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius),
                    slices[i][0], slices[i][1], true, mPaint);
        }
        // This stub paints white lines along each slice's start, while the library cuts the gap
        // out of the slices themselves, so the background shows through.
        if (set.getSliceSpace() > 0 && slices.length > 1) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(dp(set.getSliceSpace()));
            for (float[] slice : slices) {
                double a = Math.toRadians(slice[0]);
                canvas.drawLine(mCenterX, mCenterY, mCenterX + (float) Math.cos(a) * (mRadius + dp(1)),
                        mCenterY + (float) Math.sin(a) * (mRadius + dp(1)), mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        // Only the white hole is drawn here; the library by default also draws a translucent ring
        // around the hole, reaching 55 percent of the radius.
        canvas.drawCircle(mCenterX, mCenterY, mRadius / 2, mPaint);
        float total = total();
        for (int i = 0; i < slices.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float[] at = at(slices[i], 0.75f);
            if (set.isDrawValuesEnabled()) {
                text(set.getValueTextColor(), set.getValueTextSize(), Paint.Align.CENTER);
                float value = mUsePercentValues && total != 0 ? e.getY() / total * 100f : e.getY();
                canvas.drawText(set.getValueFormatter().getFormattedValue(value), at[0], at[1], mPaint);
            }
            if (mDrawEntryLabels && e.getLabel() != null) {
                text(Color.WHITE, 10f, Paint.Align.CENTER);
                canvas.drawText(e.getLabel(), at[0], at[1] + mPaint.getTextSize(), mPaint);
            }
        }
        if (mDrawCenterText && mCenterText != null) {
            text(mCenterTextColor, mCenterTextSize, Paint.Align.CENTER);
            String[] lines = mCenterText.toString().replace("\r", "").split("\n");
            float y = mCenterY - (lines.length - 1) * mPaint.getTextSize() / 2 + mPaint.getTextSize() / 3;
            for (String line : lines) {
                canvas.drawText(line, mCenterX, y, mPaint);
                y += mPaint.getTextSize();
            }
        }
    }

    private float[] at(float[] slice, float radiusShare) {
        double mid = Math.toRadians(slice[0] + slice[1] / 2);
        return new float[]{mCenterX + (float) Math.cos(mid) * mRadius * radiusShare,
                mCenterY + (float) Math.sin(mid) * mRadius * radiusShare};
    }

    /** The slice under the point, if the point is on the pie; x of the result is its index. */
    @Override
    protected Highlight highlightAt(float x, float y) {
        if (set() == null || Math.hypot(x - mCenterX, y - mCenterY) > mRadius) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX));
        float[][] slices = slices();
        for (int i = 0; i < slices.length; i++) {
            float from = ((angle - slices[i][0]) % 360f + 360f) % 360f;
            if (from < slices[i][1]) {
                return new Highlight(i, 0);
            }
        }
        return null;
    }

    /** A pie highlight's x is the slice index. */
    @Override
    protected Entry entryFor(Highlight highlight) {
        int index = (int) highlight.getX();
        return index >= 0 && index < set().getEntryCount() ? set().getEntryForIndex(index) : null;
    }

    @Override
    protected float[] pointOf(Highlight highlight, Entry entry) {
        return at(slices()[(int) highlight.getX()], 0.75f);
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        PieDataSet set = set();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label != null && !label.isEmpty()) {
                entries.add(new Object[]{set.getColor(i), label});
            }
        }
        return entries;
    }
}
