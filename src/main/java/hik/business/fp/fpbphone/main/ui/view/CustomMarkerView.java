/*
 * Chart marker for a line chart. On each highlight it reads the y values at the highlighted x
 * index from the first and second data sets into an alarm label and a not-alarm label, and shows
 * the formatted x value in a date label. Its drawing offset keeps it inside the chart: the marker
 * moves up when it would run past the bottom edge, and it flips to the left of the point near the
 * right edge.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.utils.ScreenUtil;

import java.util.List;

public class CustomMarkerView extends MarkerView {
    private TextView mTvDate;
    private TextView mTvAlarm;
    private TextView mTvNotAlarm;
    private Context mContext;

    public CustomMarkerView(Context context, int layoutResource,ValueFormatter xAxisValueFormatter) {
        super(context, layoutResource);
        mContext = context;
        this.xAxisValueFormatter = xAxisValueFormatter;
        mTvDate = findViewById(R.id.fp_fpbphone_custom_marker_view_date);
        mTvAlarm = findViewById(R.id.fp_fpbphone_custom_marker_view_alarm);
        mTvNotAlarm = findViewById(R.id.fp_fpbphone_custom_marker_view_not_alarm);
        //每次选中都调用refreshContent方法
    }

    private ValueFormatter xAxisValueFormatter;

    /**
     * 每次highlight status改变都调用可以利用e获取当前数据
     *
     * @param e
     * @param highlight
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        Chart chart = getChartView();
        if (chart instanceof LineChart) {

            LineChart lineChart = (LineChart) chart;
            LineData lineData = lineChart.getLineData();
            List<ILineDataSet> dataSetList = lineData.getDataSets();
            for (int i = 0; i<dataSetList.size(); i++){
                LineDataSet dataSet = (LineDataSet)dataSetList.get(i);
                // The highlighted x is cast to an int and used as a list index, so each data set's
                // entries must sit in order at x = 0, 1, 2 and so on; for example, x = 3.0 reads
                // the fourth entry of every set.
                float y = dataSet.getValues().get((int)e.getX()).getY();
                if (i==0){
                    mTvAlarm.setText(String.valueOf((int)y));
                }
                if (i==1){
                    mTvNotAlarm.setText(String.valueOf((int)y));
                }
            }
            mTvDate.setText(xAxisValueFormatter.getFormattedValue(e.getX()));
        }
        // The superclass call comes last so the marker is measured and laid out again with the new
        // texts.
        super.refreshContent(e, highlight);

    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // The superclass result is ignored; the object from getOffset is changed in place and
        // returned.
        super.getOffsetForDrawingAtPoint(posX, posY);
        MPPointF offset = getOffset();
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        // Example: with a chart 600 px tall, a marker 200 px tall and posY 450, 650 >= 600, so
        // offset.y = -(50 px + 50 dp), which puts the marker's bottom 50 dp above the chart's
        // bottom edge. Otherwise the marker's top sits 10 dp above the point.
        if (posY + height >= chart.getHeight()) {// 证明在屏幕下部分
            offset.y = -(posY + height - chart.getHeight() + ScreenUtil.dp2px(mContext, 50));
        } else {
            offset.y = -ScreenUtil.dp2px(mContext, 10);
        }
        // If the marker would not fit 13 dp right of the point, it flips to the left of the
        // point, 13 dp away. Otherwise it sits 13 dp to the right.
        if (posX + width + ScreenUtil.dp2px(mContext, 13) >= chart.getWidth()) {// 证明到右侧屏幕
            offset.x = -width - ScreenUtil.dp2px(mContext, 13);
        } else {
            offset.x = ScreenUtil.dp2px(mContext, 13);
        }
        return offset;
    }
}
