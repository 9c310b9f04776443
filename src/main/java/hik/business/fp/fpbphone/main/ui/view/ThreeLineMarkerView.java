/*
 * Shows three series values and a date for a highlighted line chart point in a marker and
 * positions it beside the point. The chart calls refreshContent with the selected entry, whose x
 * value indexes three parallel string lists. The texts are filled, MarkerView measures the view,
 * and getOffsetForDrawingAtPoint uses that size to keep the marker within the chart bounds.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.utils.ScreenUtil;

import java.util.ArrayList;

/**
 * @Description: 图表中显示弹出框
 */

public class ThreeLineMarkerView extends MarkerView {
    private Context mContext;

    private TextView mTvDate;
    private TextView mTvA;
    private TextView mTvB;
    private TextView mTvC;

    private ValueFormatter xAxisValueFormatter;

    private ArrayList<String> mY1Src;
    private ArrayList<String> mY2Src;
    private ArrayList<String> mY3Src;
    private String mUint;

    /**
     * Each list needs a slot for every x the chart can highlight, since x is used directly as the
     * index. The same unit is appended to all three values.
     */
    public ThreeLineMarkerView(Context context, ArrayList<String> y1Src, ArrayList<String> y2Src,
                               ArrayList<String> y3Src, int layoutResource, ValueFormatter xAxisValueFormatter, String unit) {
        super(context, layoutResource);
        mContext = context;
        this.xAxisValueFormatter = xAxisValueFormatter;
        mY1Src = y1Src;
        mY2Src = y2Src;
        mY3Src = y3Src;
        mUint = unit;
        mTvDate = findViewById(R.id.fp_fpbphone_multil_marker_view_date);
        mTvA = findViewById(R.id.fp_fpbphone_multil_marker_value1);
        mTvB = findViewById(R.id.fp_fpbphone_multil_marker_value2);
        mTvC = findViewById(R.id.fp_fpbphone_multil_marker_value3);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Chart chart = getChartView();
        if (chart instanceof LineChart) {
            if (mY1Src != null && mY1Src.size() > 0) {
                // The x value is cut to an int, so x 4.0 reads slot 4. A null or empty string
                // shows the undefined text.
                String s = mY1Src.get((int) e.getX());
                if (!TextUtils.isEmpty(s)) {
                    mTvA.setText(String.format(mContext.getString(R.string.fp_fpbphone_chart_mark_vaule_unit_format),
                            s, mUint != null ? mUint : ""));
                } else {
                    mTvA.setText(mContext.getString(R.string.fp_fpbphone_devicelist_undefined));
                }
            }

            // A null or empty list skips its text view, which then keeps the text from the last
            // refresh.
            if (mY2Src != null && mY2Src.size() > 0) {
                String s = mY2Src.get((int) e.getX());
                if (!TextUtils.isEmpty(s)) {
                    mTvB.setText(String.format(mContext.getString(R.string.fp_fpbphone_chart_mark_vaule_unit_format),
                            s, mUint != null ? mUint : ""));
                } else {
                    mTvB.setText(mContext.getString(R.string.fp_fpbphone_devicelist_undefined));
                }
            }

            if (mY3Src != null && mY3Src.size() > 0) {
                String s = mY3Src.get((int) e.getX());
                if (!TextUtils.isEmpty(s)) {
                    mTvC.setText(String.format(mContext.getString(R.string.fp_fpbphone_chart_mark_vaule_unit_format),
                            s, mUint != null ? mUint : ""));
                } else {
                    mTvC.setText(mContext.getString(R.string.fp_fpbphone_devicelist_undefined));
                }
            }
            // If the chart is not a LineChart none of the texts change, but the view is still
            // measured below.
            mTvDate.setText(xAxisValueFormatter.getFormattedValue(e.getX()));
        }
        // Runs after the texts are set so MarkerView measures the view with the new content. This
        // gives getWidth and getHeight the sizes that placement relies on.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        super.getOffsetForDrawingAtPoint(posX, posY);
        // The offset object is changed in place and then returned.
        MPPointF mpPointF = getOffset();

        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        // If the marker would pass the bottom edge, it moves up by its overflow plus the dp2px
        // value for 50. For example, posY 500, height 150, chart height 600 and 100 px give y
        // -150. Otherwise it sits the dp2px value for 10 above the point.
        if (posY + height >= chart.getHeight()) {
            mpPointF.y = -(posY + height - chart.getHeight() + ScreenUtil.dp2px(mContext, 50));
        } else {
            mpPointF.y = -ScreenUtil.dp2px(mContext, 10);
        }

        // The marker flips left of the point when its width plus 13dp would reach the right edge.
        // Otherwise it is drawn 13dp to the right.
        if (posX + width + ScreenUtil.dp2px(mContext, 13) >= chart.getWidth()) {
            mpPointF.x = -width - ScreenUtil.dp2px(mContext, 13);
        } else {
            mpPointF.x = ScreenUtil.dp2px(mContext, 13);
        }
        return mpPointF;
    }
}
