// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a line chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected List<? extends DataSet<?>> sets() {
        return mData.getDataSets();
    }

    @Override
    protected void drawSets(Canvas canvas) {
        for (ILineDataSet dataSet : mData.getDataSets()) {
            if (dataSet == null || dataSet.getEntryCount() == 0) {
                continue;
            }
            LineDataSet set = (LineDataSet) dataSet;
            Path path = new Path();
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(e.getY(), set.getAxisDependency());
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float mid = (lastX + x) / 2;
                    path.cubicTo(mid, lastY, mid, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                lastX = x;
                lastY = y;
            }
            // Only a fill drawable fills the area here; the library falls back to the set's fill
            // colour when no drawable is set.
            if (set.isDrawFilledEnabled() && set.getFillDrawable() != null) {
                Path fill = new Path(path);
                fill.lineTo(lastX, content().bottom);
                fill.lineTo(px(set.getEntryForIndex(0).getX()), content().bottom);
                fill.close();
                int saved = canvas.save();
                canvas.clipPath(fill);
                set.getFillDrawable().setBounds((int) content().left, (int) content().top,
                        (int) content().right, (int) content().bottom);
                set.getFillDrawable().draw(canvas);
                canvas.restoreToCount(saved);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, mPaint);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(e.getY(), set.getAxisDependency());
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, dp(4), mPaint);
                }
                if (set.isDrawValuesEnabled() && drawValues()) {
                    text(set.getValueTextColor(), set.getValueTextSize(), Paint.Align.CENTER);
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), x, y - dp(6), mPaint);
                }
            }
        }
        if (getHighlight() != null) {
            ILineDataSet set = mData.getDataSetByIndex(getHighlight().getDataSetIndex());
            if (set != null && set.isHighlightEnabled()) {
                float x = px(getHighlight().getX());
                // Only a vertical line is drawn here; the library by default also draws a
                // horizontal highlight line through the value.
                line(canvas, ((LineDataSet) set).getHighLightColor(), 1, null, x, content().top, x, content().bottom);
            }
        }
    }
}
