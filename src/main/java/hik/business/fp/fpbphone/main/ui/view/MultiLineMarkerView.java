/*
 * Chart marker for a LineChart with several data sets that lists one row per data set for the
 * highlighted x position, under a shared date label. Row text comes from srcData, a list per data
 * set indexed by x, not from the entry values; data set position i picks srcData.get(i). The chart
 * calls refreshContent to rebuild the rows and then getOffsetForDrawingAtPoint to keep the marker
 * inside the chart.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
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
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.data.bean.MultiMarkViewBean;
import hik.common.fp.basekit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiLineMarkerView extends MarkerView {

    private Context mContext;
    private ValueFormatter xAxisValueFormatter;
    private ArrayList<ArrayList<MultiMarkViewBean>> mSrcDatas;
    private TextView mTvDate;
    private LinearLayout mLlValue;

    /**
     * srcData must have as many inner lists as the chart has data sets, in the same order, each
     * long enough for every x index that can be highlighted.
     */
    public MultiLineMarkerView(final Context context, ArrayList<ArrayList<MultiMarkViewBean>> srcData, final int layoutResource, final ValueFormatter xAxisValueFormatter) {
        super(context, layoutResource);
        mContext = context;
        this.xAxisValueFormatter = xAxisValueFormatter;
        mSrcDatas = srcData;
        mTvDate = (TextView) findViewById(R.id.fp_fpbphone_electricity_multil_marker_view_date);
        mLlValue = (LinearLayout) findViewById(R.id.ll_fp_fpbphone_eletricity_multi_layout);
    }

    @Override
    public void refreshContent(final Entry e, final Highlight highlight) {
        Chart mChart = getChartView();
        if (mChart instanceof LineChart) {
            LineData lineData = ((LineChart) mChart).getLineData();
            List<ILineDataSet> dataSetList = lineData.getDataSets();
            // Rows are rebuilt on every highlight; clearing first stops rows from earlier
            // highlights from piling up.
            mLlValue.removeAllViews();
            for (int i = 0; i < dataSetList.size(); i++) {
                LineDataSet set = (LineDataSet) dataSetList.get(i);
                // Each data set's value list is indexed by the same truncated x, so every set must
                // have an entry at that position.
                Entry entry = set.getValues().get((int) e.getX());
                float entryY = entry.getY();
                String yDate = mSrcDatas.get(i).get((int) e.getX()).getValue();
                String yUint = mSrcDatas.get(i).get((int) e.getX()).getUnit();
                MultiLineMarkerItemView itemView = new MultiLineMarkerItemView(mContext);
                // An empty value shows the undefined text; a value with an empty unit is shown
                // bare; otherwise value and unit go through the shared format string.
                itemView.setData(Dict.getElectricitySensorTypeName(mSrcDatas.get(i).get((int) e.getX()).getType()),
                        TextUtils.isEmpty(yDate) ? mContext.getString(R.string.fp_fpbphone_devicelist_undefined)
                                : TextUtils.isEmpty(yUint) ? yDate : String.format(mContext.getString(R.string.fp_fpbphone_chart_mark_vaule_unit_format), yDate, yUint));
                mLlValue.addView(itemView);
            }
            mTvDate.setText(xAxisValueFormatter.getFormattedValue(e.getX()));
        }
        // Runs after the rows are added so the base class measures the marker at its new height.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(final float xpos, final float ypos) {
        super.getOffsetForDrawingAtPoint(xpos, ypos);
        MPPointF offset = getOffset();
        Chart mChart = getChartView();
        float width = getWidth();
        float height = getHeight();

        if (ypos + height >= mChart.getHeight()) {
            // Unlike the single-series marker, the overflow case adds 50dp instead of half the
            // height. Example at 3x density: chart height 600, ypos 500, height 200 gives 700 >=
            // 600, so offset.y = -(100 + 150) = -250 and the bottom lands 150px (50dp) above the
            // chart bottom.
            offset.y = -(ypos + height - mChart.getHeight() + ScreenUtil.dp2px(mContext, 50));
        } else {
            offset.y = -ScreenUtil.dp2px(mContext, 10);
        }
        // If the marker would not fit 13dp right of the point, it flips left; either side keeps a
        // 13dp gap.
        if (xpos + width + ScreenUtil.dp2px(mContext, 13) >= mChart.getWidth()) {
            offset.x = -width - ScreenUtil.dp2px(mContext, 13);
        } else {
            offset.x = ScreenUtil.dp2px(mContext, 13);
        }
        return offset;
    }

}
