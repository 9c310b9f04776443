/*
 * Shows the values under a highlighted line chart point in a marker and places it beside the
 * point. The chart calls refreshContent with the selected entry, whose x value indexes two
 * parallel lists. The texts are filled, then MarkerView measures the view, and
 * getOffsetForDrawingAtPoint uses that size to keep the marker inside the chart.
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

import java.util.List;

public class SignalLineMarkerView extends MarkerView {
    private Context mContext;

    private TextView mTvDate;
    private TextView mTvA;
    private TextView mTvB;

    private ValueFormatter xAxisValueFormatter;

    private List<String> mY1Src;
    private List<Integer> mY2Src;
    private String mUnit;

    public SignalLineMarkerView(Context context, List<String> y1Src, List<Integer> y2Src, int layoutResource,
                                ValueFormatter xAxisValueFormatter, String unit) {
        super(context, layoutResource);
        mContext = context;
        this.xAxisValueFormatter = xAxisValueFormatter;
        mY1Src = y1Src;
        mY2Src = y2Src;
        mUnit = unit;
        mTvDate = findViewById(R.id.fp_fpbphone_signal_marker_view_date);
        mTvA = findViewById(R.id.fp_fpbphone_signal_marker_value1);
        mTvB = findViewById(R.id.fp_fpbphone_signal_marker_value2);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Chart chart = getChartView();
        if (chart instanceof LineChart) {
            if (mY1Src != null && mY1Src.size() > 0) {
                // The x value is cut to an int index, so x 3.0 reads slot 3. Each list therefore
                // needs a slot for every x the chart can highlight. A null or empty string shows
                // the undefined text.
                String s = mY1Src.get((int) e.getX());
                if (!TextUtils.isEmpty(s)) {
                    mTvA.setText(String.format(mContext.getString(R.string.fp_fpbphone_chart_mark_vaule_unit_format),
                            s, mUnit != null ? mUnit : ""));
                } else {
                    mTvA.setText(mContext.getString(R.string.fp_fpbphone_devicelist_undefined));
                }
            }

            if (mY2Src != null && mY2Src.size() > 0) {
                // This series is shown as a bare number with no unit. A null or empty list leaves
                // its text view with the text from the last refresh.
                Integer integer = mY2Src.get((int) e.getX());
                if (integer != null) {
                    mTvB.setText(String.valueOf(integer));
                } else {
                    mTvB.setText(mContext.getString(R.string.fp_fpbphone_devicelist_undefined));
                }
            }
            mTvDate.setText(xAxisValueFormatter.getFormattedValue(e.getX()));
        }
        // Runs after the texts are set so MarkerView measures the view with the new content. That
        // sets the width and height read when placing the marker.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        super.getOffsetForDrawingAtPoint(posX, posY);
        MPPointF mpPointF = getOffset();

        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        // Near the bottom edge the marker moves up by its overflow plus the dp2px value for 50.
        // For example, posY 500, height 150, chart height 600 and 100 px give y -150. Otherwise it
        // sits the dp2px value for 10 above the point.
        if (posY + height >= chart.getHeight()) {
            mpPointF.y = -(posY + height - chart.getHeight() + ScreenUtil.dp2px(mContext, 50));
        } else {
            mpPointF.y = -ScreenUtil.dp2px(mContext, 10);
        }

        // The marker flips to the left of the point when it plus a 13dp margin would reach the
        // right edge. Otherwise it sits 13dp to the right.
        if (posX + width + ScreenUtil.dp2px(mContext, 13) >= chart.getWidth()) {
            mpPointF.x = -width - ScreenUtil.dp2px(mContext, 13);
        } else {
            mpPointF.x = ScreenUtil.dp2px(mContext, 13);
        }
        return mpPointF;
    }
}
