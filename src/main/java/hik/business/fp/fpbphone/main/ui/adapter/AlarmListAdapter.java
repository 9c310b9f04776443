/*
 * Binds alarm rows: source name, formatted alarm time, and a level label whose background and
 * colour depend on the level. A status icon shows whether the alarm is handled. setDataChange lets
 * a caller update one alarm's handle state by id after it changes elsewhere, then redraws the
 * list.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

/**
 * function: 全部告警列表
 */
public class AlarmListAdapter extends BaseQuickAdapter<AlarmListResponse.RowsBean, BaseViewHolder> {

    public AlarmListAdapter() {
        super(R.layout.fp_fpbphone_alarmlist_item);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmListResponse.RowsBean item) {
        helper.setText(R.id.fp_fpbphone_alarmlist_item_title, item.getSourceName())
                .setText(R.id.fp_fpbphone_alarmlist_item_time, DisplayUtil.getTimeStr(item.getAlarmTime()))
                .setText(R.id.tv_fp_fpbphone_alarmlist_item_level, DisplayUtil.getLevel(mContext, item.getAlarmLevel()));
        // Handle state 1 shows the handled icon; every other value shows the unhandled one.
        ImageView image = ((ImageView) helper.getView(R.id.fp_fpbphone_alarmlist_item_status));
        if (item.getHandleState() == 1) {
            image.setImageResource(R.drawable.fp_fpbphone_alarmlist_status_handle);
        } else {
            image.setImageResource(R.drawable.fp_fpbphone_alarmlist_status_unhandle);
        }
        TextView tvLevel = (TextView) helper.getView(R.id.tv_fp_fpbphone_alarmlist_item_level);
        // Level 2 uses the warning style and 3 the urgent style; any other value falls back to the
        // remind style. Every branch sets both background and colour, so recycled rows never keep
        // an old style.
        if (item.getAlarmLevel() == 2) {
            tvLevel.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_card_warning));
            tvLevel.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_warning));
        } else if (item.getAlarmLevel() == 3) {
            tvLevel.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_card_urgent));
            tvLevel.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_urgent));
        } else {
            tvLevel.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_card_remind));
            tvLevel.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_remind));
        }
        // Taps on the row layout go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.fp_fpbphone_alarmlist_item_layout);
    }


    public void setDataChange(String id, int status, int currentTabPage, int position) {
        if (getData() == null || getData().size() == 0) {
            return;
        }
        // Fast path: when the row at position still has this id, only that row is changed.
        // Otherwise, for example with position 5 in a 3-row list, every row with a matching id is
        // updated.
        if (getData().size() > position && getData().get(position).getId().equals(id)) {
            getData().get(position).setHandleState(status);
        } else {
            for (AlarmListResponse.RowsBean e1 : getData()) {
                if (e1.getId().equals(id)) {
                    e1.setHandleState(status);
                }
            }
        }
        // The whole list is redrawn, whichever path updated the data.
        notifyDataSetChanged();
    }
}
