/*
 * Chart marker for a single-series LineChart that shows, for the highlighted point, a date from
 * the x-axis formatter, a type caption and a value string taken from a parallel list instead of
 * the entry's y value. The chart calls refreshContent to fill the text views, then
 * getOffsetForDrawingAtPoint to place the marker inside the chart bounds.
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
 * Description 环境监测marker
 */

public class MonitorMarkerView extends MarkerView {

    private Context mContext;
    private ValueFormatter xAxisValueFormatter;
    private String mTypeStr;
    private String mUnit;
    private ArrayList<String> mYsrcData;
    private TextView mTvDate;
    private TextView mTvType;
    private TextView mTvValue;

    /**
     * ysrcData holds one display string per x position; an empty string shows the undefined text,
     * and a null unit is shown as nothing after the value.
     */
    public MonitorMarkerView(final Context context, ArrayList<String> ysrcData, final int layoutResource, final ValueFormatter xAxisValueFormatter, final String type, final String unit) {
        super(context, layoutResource);
        mContext = context;
        this.xAxisValueFormatter = xAxisValueFormatter;
        mTypeStr = type;
        mYsrcData = ysrcData;
        mUnit = unit;
        mTvDate = (TextView) findViewById(R.id.fp_fpbphone_monitor_marker_view_date);
        mTvType = (TextView) findViewById(R.id.tv_fp_fpbphone_monitor_marker_view_monitor_type);
        mTvValue = (TextView) findViewById(R.id.fp_fpbphone_monitor_marker_value);
    }

    @Override
    public void refreshContent(final Entry e, final Highlight highlight) {
        Chart mChart = getChartView();
        if (mChart instanceof LineChart) {
            // The entry's x is truncated to an int and used as the list index, so x values must be
            // whole positions within the list's size.
            String yDate = mYsrcData.get((int) e.getX());
            if (!TextUtils.isEmpty(yDate)) {
                mTvValue.setText(String.format(mContext.getString(R.string.fp_fpbphone_chart_mark_vaule_unit_format), yDate, mUnit == null ? "" : mUnit));
            } else {
                mTvValue.setText(mContext.getString(R.string.fp_fpbphone_devicelist_undefined));
            }
            mTvType.setText(mTypeStr.concat("："));
            mTvDate.setText(xAxisValueFormatter.getFormattedValue(e.getX()));
        }
        // Runs after the text is set so the base class measures and lays out the marker with the
        // new content before it is drawn.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(final float xpos, final float ypos) {
        super.getOffsetForDrawingAtPoint(xpos, ypos);
        MPPointF offset = getOffset();
        Chart mChart = getChartView();
        float width = getWidth();
        float height = getHeight();

        // Example: chart height 400, ypos 350, marker height 100 gives 450 >= 400, so offset.y =
        // -(450 - 400 + 50) = -100 and the marker spans 250 to 350; otherwise it sits 10dp above
        // the point.
        if (ypos + height >= mChart.getHeight()) {
            offset.y = -(ypos + height - mChart.getHeight() + height / 2);
        } else {
            offset.y = -ScreenUtil.dp2px(mContext, 10);
        }
        // If the marker would not fit 13dp right of the point, it flips to the left of the point;
        // either side keeps a 13dp gap.
        if (xpos + width + ScreenUtil.dp2px(mContext, 13) >= mChart.getWidth()) {
            offset.x = -width - ScreenUtil.dp2px(mContext, 13);
        } else {
            offset.x = ScreenUtil.dp2px(mContext, 13);
        }
        return offset;
    }

}
