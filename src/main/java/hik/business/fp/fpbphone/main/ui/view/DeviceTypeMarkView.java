/*
 * Bar-chart marker that lists, for a touched stacked bar, each stack value next to the label at
 * the same index, placed centered above the point. The labels are fixed at construction. On each
 * highlight refreshContent builds a fresh list of name/value items from the entry's stack and
 * gives it to a new adapter on the inner RecyclerView, which renders one row per item.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;
import hik.common.fp.basekit.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 设备类型图表markview
 */
public class DeviceTypeMarkView extends MarkerView {
    private List<String> mLabels;
    private BarData mBarData;
    /**
     * Looked up in a field initializer, which runs after the superclass constructor has inflated
     * the marker layout, so the view already exists here.
     */
    private RecyclerView mMarkRv = findViewById(R.id.fp_fpbphone_recyclerview);

    public DeviceTypeMarkView(Context context, List<String> labels) {
        super(context, R.layout.fp_fpbphone_view_markview_device_type);
        // A RecyclerView shows no rows until it has a layout manager, so one is set before any
        // adapter.
        mMarkRv.setLayoutManager(new LinearLayoutManager(context));
        mLabels = labels;
    }

    /**
     * Pairs stack value i with label i and stops at the shorter of the two lists; for example,
     * three stack values and two labels give two items. Values are truncated to int before being
     * turned into text.
     */
    private List<MarkBean> setMarkData(BarEntry entry) {
        List<MarkBean> markBeanList = new ArrayList<>();
        //遍历每个栈的y值向list中添加bean
        for (int i = 0; i < entry.getYVals().length && i < mLabels.size(); i++) {
            try {
                MarkBean bean = new MarkBean();
                bean.setValue("" + (int) entry.getYVals()[i]);
                bean.setName(mLabels.get(i));
                markBeanList.add(bean);
            } catch (IndexOutOfBoundsException e) {
                LogUtil.e("-->" + e);
            }
        }
        return markBeanList;
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        try {
            // If the entry is not a BarEntry the cast throws; the exception is logged, the
            // previous adapter stays in place, and super is still called.
            MarkViewAdapter adapter = new MarkViewAdapter(setMarkData((BarEntry) entry));
            mMarkRv.setAdapter(adapter);
        } catch (Exception e) {
            LogUtil.e("-->" + e);
        }
        super.refreshContent(entry, highlight);
    }

    /**
     * Shifts left by half the width and up by the full height, so the marker's bottom center sits
     * on the touched point; a new point is returned on each call.
     */
    @Override
    public MPPointF getOffset() {
        //设置显示在点中心和Y轴上面
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    /**
     * Renders one row per MarkBean as the name and value joined by a single space.
     */
    class MarkViewAdapter extends BaseQuickAdapter<MarkBean, BaseViewHolder> {
        MarkViewAdapter(@Nullable List<MarkBean> data) {
            super(R.layout.fp_fpbphone_item_markview_device_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MarkBean item) {
            helper.setText(R.id.fp_fpbphone_content, item.getName() + " " + item.getValue());
        }
    }

    // 创建的drawable暂时没有使用
    public void setMarkColor(int color) {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        int roundRadius = 15; //圆角弧度
        int strokeWidth = 5; //边框粗细
        gd.setCornerRadius(roundRadius);
        gd.setStroke(strokeWidth, color);
    }

    /**
     * Holds the text pair for one marker row; both fields are strings already formatted by
     * setMarkData.
     */
    class MarkBean {
        private String value;
        private String name;

        private String getName() {
            return name;
        }

        private void setName(String name) {
            this.name = name;
        }

        private String getValue() {
            return value;
        }

        void setValue(String value) {
            this.value = value;
        }
    }
}
