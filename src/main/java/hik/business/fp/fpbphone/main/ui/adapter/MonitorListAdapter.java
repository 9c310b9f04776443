/*
 * Binds monitored device rows into a list item showing name, status, update time, device number
 * and sensor type. It also shows up to three real-time monitor values, each in its own frame.
 * convert sets the texts and status colour, then walks the values. Each value's colour is first
 * restored with resetValueColor and then, for signal-type values, set by setSingalColor, so a
 * recycled holder does not keep an earlier row's colours. Taps on the item layout go to the
 * adapter's item-child click listener.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class MonitorListAdapter extends BaseQuickAdapter<MonitorListResponse.RowsBean, BaseViewHolder> {

    public MonitorListAdapter() {
        super(R.layout.fp_fpbphone_devicelist_item);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonitorListResponse.RowsBean item) {
        // The status text comes from DisplayUtil using monitorException. The type name needs
        // equipTypeCode to be a decimal integer string, because Integer.parseInt throws during
        // binding for anything else, including null.
        helper.setText(R.id.tv_fp_fpbphone_devicelist_name, item.getName())
                .setText(R.id.tv_fp_fpbphone_devicelist_status, DisplayUtil.getDeviceStatusStr(mContext, item.getMonitorException()))
                .setText(R.id.tv_fp_fpbphone_devicelist_time, DisplayUtil.getTimeStr(item.getUpdateTime()))
                .setText(R.id.tv_fp_fpbphone_devicelist_device_no, item.getEquipIndexCode())
                .setText(R.id.tv_fp_fpbphone_devicelist_type, Dict.getSensortypeName(Integer.parseInt(item.getEquipTypeCode())));
        TextView status = (TextView) helper.getView(R.id.tv_fp_fpbphone_devicelist_status);
        // A monitorException of 1 colours the status with the success colour. Every other value
        // uses the urgent colour.
        if (item.getMonitorException()==1) {
            status.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_success));
        } else {
            status.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_urgent));
        }
        // Each index sets all three frames, so the last index handled decides what shows: one
        // value shows frame 1, two values show frames 1 and 2, three or more show all three.
        // Values after the third are skipped. An empty list leaves all three frames hidden.
        helper.getView(R.id.fl_fp_fpbphone_devicelist_item_1).setVisibility(View.GONE);
        helper.getView(R.id.fl_fp_fpbphone_devicelist_item_2).setVisibility(View.GONE);
        helper.getView(R.id.fl_fp_fpbphone_devicelist_item_3).setVisibility(View.GONE);
        for (int i = 0; i < item.getRealMonitorValues().size(); i++) {
            MonitorListResponse.RowsBean.RealMinitorBean temp = item.getRealMonitorValues().get(i);
            switch (i) {
                case 0:
                    helper.getView(R.id.fl_fp_fpbphone_devicelist_item_1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.fl_fp_fpbphone_devicelist_item_2).setVisibility(View.GONE);
                    helper.getView(R.id.fl_fp_fpbphone_devicelist_item_3).setVisibility(View.GONE);
                    // A null value shows the undefined string. A null unit shows the value alone,
                    // and otherwise the value and unit are joined, for example "12.5" and "A"
                    // giving "12.5A".
                    helper.setText(R.id.fp_fpbphone_devicelist_item_value1, temp.getMonitorValue() == null ? mContext.getString(R.string.fp_fpbphone_devicelist_undefined) : temp.getValueUnit() == null ? temp.getMonitorValue() : temp.getMonitorValue().concat(temp.getValueUnit()));
                    // Restores the default colour before any signal colouring, so a non-signal
                    // value in a reused holder does not keep the colour from an earlier row.
                    resetValueColor((TextView) helper.getView(R.id.fp_fpbphone_devicelist_item_value1));
                    if (DisplayUtil.isSingalType(temp.getMonitorType()))
                        setSingalColor((TextView) helper.getView(R.id.fp_fpbphone_devicelist_item_value1), temp.getMonitorValue());
                    helper.setText(R.id.fp_fpbphone_devicelist_item_title1, Dict.getElectricitySensorTypeName(temp.getMonitorType()));
                    break;
                case 1:
                    helper.getView(R.id.fl_fp_fpbphone_devicelist_item_1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.fl_fp_fpbphone_devicelist_item_2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.fl_fp_fpbphone_devicelist_item_3).setVisibility(View.GONE);
                    helper.setText(R.id.fp_fpbphone_devicelist_item_value2, temp.getMonitorValue() == null ? mContext.getString(R.string.fp_fpbphone_devicelist_undefined) : temp.getValueUnit() == null ? temp.getMonitorValue() : temp.getMonitorValue().concat(temp.getValueUnit()));
                    resetValueColor((TextView) helper.getView(R.id.fp_fpbphone_devicelist_item_value2));
                    if (DisplayUtil.isSingalType(temp.getMonitorType()))
                        setSingalColor((TextView) helper.getView(R.id.fp_fpbphone_devicelist_item_value2), temp.getMonitorValue());
                    helper.setText(R.id.fp_fpbphone_devicelist_item_title2, Dict.getElectricitySensorTypeName(temp.getMonitorType()));
                    break;
                case 2:
                    helper.getView(R.id.fl_fp_fpbphone_devicelist_item_1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.fl_fp_fpbphone_devicelist_item_2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.fl_fp_fpbphone_devicelist_item_3).setVisibility(View.VISIBLE);
                    helper.setText(R.id.fp_fpbphone_devicelist_item_value3, temp.getMonitorValue() == null ? mContext.getString(R.string.fp_fpbphone_devicelist_undefined) : temp.getValueUnit() == null ? temp.getMonitorValue() : temp.getMonitorValue().concat(temp.getValueUnit()));
                    resetValueColor((TextView) helper.getView(R.id.fp_fpbphone_devicelist_item_value3));
                    if (DisplayUtil.isSingalType(temp.getMonitorType()))
                        setSingalColor((TextView) helper.getView(R.id.fp_fpbphone_devicelist_item_value3), temp.getMonitorValue());
                    helper.setText(R.id.fp_fpbphone_devicelist_item_title3, Dict.getElectricitySensorTypeName(temp.getMonitorType()));
                    break;
            }
        }

        // Registers the whole item layout for child clicks, so the adapter's item-child listener
        // handles taps on the row.
        helper.addOnClickListener(R.id.fp_fpbphone_devicelist_item_layout);

    }

    /**
     * On its first call for a given TextView, stores that view's current colours as a tag, using
     * the value1 id as the tag key for all three views. Later calls restore those stored colours.
     * The first call must come before any recolouring of that view, and convert's order guarantees
     * this.
     */
    private void resetValueColor(TextView tvMonitorValue) {
        Object defaultColors = tvMonitorValue.getTag(R.id.fp_fpbphone_devicelist_item_value1);
        if (defaultColors == null) {
            tvMonitorValue.setTag(R.id.fp_fpbphone_devicelist_item_value1, tvMonitorValue.getTextColors());
        } else {
            tvMonitorValue.setTextColor((ColorStateList) defaultColors);
        }
    }

    /**
     * Colours a signal reading by range. Above -100 uses the success colour, below -115 the urgent
     * colour, and -115 to -100 inclusive the warning colour. For example, -98 is success, -110 is
     * warning and -120 is urgent. A null value leaves the restored default colour, and a
     * non-numeric value makes Float.parseFloat throw.
     */
    private void setSingalColor(TextView tvMonitorValue, String monitorValue) {
        if (monitorValue != null) {
            float value = Float.parseFloat(monitorValue);
            if (value > -100f) {
                tvMonitorValue.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_success));
            } else if (value < -115f) {
                tvMonitorValue.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_urgent));
            } else {
                tvMonitorValue.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_warning));
            }
        }
    }


}
