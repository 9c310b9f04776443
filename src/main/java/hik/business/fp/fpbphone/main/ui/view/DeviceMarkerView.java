/*
 * Shows a pie-chart marker with the highlighted slice's label and its value cut to a whole number,
 * and places it beside the touched point. The chart library calls refreshContent to fill the two
 * text views, then getOffsetForDrawingAtPoint to work out where the marker is drawn. The offset
 * object returned by getOffset is changed in place and returned, rather than a new point being
 * built.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.utils.ScreenUtil;

/**
 * 自定义圆饼图选中点View
 *
 */

public class DeviceMarkerView extends MarkerView {
    private TextView mTvName;
    private TextView mTvNum;
    /**
     * Kept only so the dp offsets below can be converted to pixels for this context.
     */
    private Context mContext;
    private ValueFormatter xAxisValueFormatter;


    public DeviceMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mContext = context;
        mTvName = (TextView) findViewById(R.id.fp_fpbphone_custom_marker_view_name);
        mTvNum = (TextView) findViewById(R.id.fp_fpbphone_custom_marker_view_num);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e != null) {
            // The cast to int truncates toward zero, so a Y of 12.9 shows as 12; the name view is
            // only updated for a PieEntry, otherwise it keeps whatever text it had before.
            mTvNum.setText(String.valueOf((int) e.getY()));
            if (e instanceof PieEntry) {
                mTvName.setText(((PieEntry) e).getLabel());
            }
        }
        // The base call measures and lays out the marker, so it comes after the texts are set;
        // that way getWidth and getHeight used for placement match the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        super.getOffsetForDrawingAtPoint(posX, posY);

        MPPointF offset = getOffset();
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        //改变Y位置
        if (posY + height >= chart.getHeight()) {
            // When the marker would reach past the chart's bottom edge it is lifted by the
            // overflow plus 50dp. For example, chart height 600, posY 550 and marker height 100
            // give an overflow of 50, so offset.y = -(50 + 50dp); otherwise it sits 10dp above the
            // point.
            offset.y = -(posY + height - chart.getHeight() + ScreenUtil.dp2px(mContext, 50));
        } else {
            offset.y = -ScreenUtil.dp2px(mContext, 10);
        }

        // 改变X位置
        if (posX + width + ScreenUtil.dp2px(mContext, 13f) >= chart.getWidth()) {
            // Flips the marker to the left of the point when its width plus a 13dp gap would reach
            // the right edge; otherwise it starts 13dp to the right.
            offset.x = -width - ScreenUtil.dp2px(mContext, 13f);
        } else {
            offset.x = ScreenUtil.dp2px(mContext, 13f);
        }
        return offset;
    }
}
