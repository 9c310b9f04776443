/*
 * Binds each monitored device row into a list item: name, time, device number and company as text,
 * a status badge, optional signal and battery icons, and up to three measured values. convert does
 * all the work for a row. The comma-separated ability string decides whether the signal and
 * battery icons appear at all, and the row's own level fields then pick the image.
 * showMonitorValue fills the three fixed value slots from the monitor data. It skips signal and
 * battery readings, because those are already shown as icons. Every view's visibility is set on
 * each bind because view holders are reused across rows.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * Uses the single layout fp_fpbphone_monitor_other_item for every row. Taps on the row's detail
 * frame reach whatever listener is set through setOnItemChildClickListener on this adapter.
 */
public class MonitorOtherAdapter extends BaseQuickAdapter<MonitorListNewResponse.RowsBean, BaseViewHolder> {

    public MonitorOtherAdapter() {
        super(R.layout.fp_fpbphone_monitor_other_item);
        openLoadAnimation(1);
    }

    /**
     * Called by the base adapter for each row it binds. It writes every view it touches, including
     * the ones it hides, so nothing from a previously bound row survives.
     */
    @Override
    protected void convert(BaseViewHolder helper, MonitorListNewResponse.RowsBean item) {
        helper.setText(R.id.tv_fpbphone_monitorother_item_name, item.getResourceName())
                .setText(R.id.tv_fpbphone_monitorother_item_time, item.getMonitorTime())
                .setText(R.id.tv_fpbphone_monitorother_item_device_no, item.getIndexCode())
                .setText(R.id.tv_fpbphone_monitorother_item_device_company, item.getCompanyName());

        TextView status = helper.getView(R.id.tv_fpbphone_monitorother_item_status);
        TextView mTvElectricityVaule = helper.getView(R.id.tv_fpbphone_monitorother_item_electricity);
        ImageView mIvSignalevel = helper.getView(R.id.iv_fpbphone_monitorother_item_4g_level);
        ImageView mIvElectricity = helper.getView(R.id.iv_fpbphone_monitorother_item_electricity_level);

        // Status mapping: null gives the grey badge with the unknown text, 0 the grey badge with
        // the unregistered text, and 1 the green badge with the normal text. Any other value, such
        // as 2 or -1, falls through to the red exception badge.
        if (item.getDeviceStatus() != null) {
            if (item.getDeviceStatus() == 0) {
                status.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_adadad));
                status.setText(mContext.getResources().getText(R.string.fp_fpbphone_unregister));
            } else if (item.getDeviceStatus() == 1) {
                status.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_green));
                status.setText(mContext.getResources().getText(R.string.fp_fpbphone_normal));
            } else {
                status.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_red));
                status.setText(mContext.getResources().getText(R.string.fp_fpbphone_exception));
            }
        } else {
            status.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_adadad));
            status.setText(mContext.getResources().getText(R.string.fp_fpbphone_unknow));
        }


        // The ability list stays null when the string is null or empty, and that hides both icons
        // below. Splitting on commas does not trim, so in "a, fpms.fpms.monitorValue.deviceSingal"
        // the second token keeps its leading space and does not match.
        List<String> ableLists = null;
        if (!TextUtils.isEmpty(item.getAbility())) {
            ableLists = Arrays.asList(item.getAbility().split(","));
        }
        // The signal icon shows if either the channel or the device signal ability is listed. Its
        // image then comes from getSignalLevel: null gives the empty icon, 0 the weakest, 1 the
        // middle and any other value the strongest.
        if (ableLists != null && ((ableLists.contains("fpms.fpms.monitorValue.channelSingal") ||
                (ableLists.contains("fpms.fpms.monitorValue.deviceSingal"))))) {
            mIvSignalevel.setVisibility(View.VISIBLE);
            if (item.getSignalLevel() == null) {  //没获取到信号强度
                mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_null);
            } else {
                if (item.getSignalLevel() == 0) { //信号强度低
                    mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_strong2);
                } else if (item.getSignalLevel() == 1) { //信号强度中
                    mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_strong3);
                } else { //信号强度强
                    mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_strong4);
                }
            }
        } else {
            mIvSignalevel.setVisibility(View.GONE);
        }


        // Any one of the three quantity abilities shows the battery icon. The outer parentheses
        // make ableLists != null guard the whole OR, so no contains call runs on a null list.
        if (ableLists != null && ((ableLists.contains("fpms.fpms.monitorValue.electric.quantity") ||
                (ableLists.contains("fpms.fpms.monitorValue.electric.channelQuantity"))) ||
                ableLists.contains("fpms.fpms.monitorValue.electric.deviceQuantity"))) {
            mIvElectricity.setVisibility(View.VISIBLE);
            // With no value, the percent text is hidden and the empty icon shown; otherwise the
            // value must parse as a float. Thresholds: "20" gives level2 because 20 is inclusive,
            // "20.5" and "90" give level3, and "90.1" gives level4. The text shows the raw string
            // plus "%", e.g. "55%".
            if (TextUtils.isEmpty(item.getElectricValue())) {
                mIvElectricity.setImageResource(R.drawable.fp_fpbphone_state_electricity_null);
                mTvElectricityVaule.setVisibility(View.GONE);
            } else {
                if (Float.parseFloat(item.getElectricValue()) <= 20f) {
                    mIvElectricity.setImageResource(R.drawable.fp_fpbphone_state_electricity_level2);
                } else if (Float.parseFloat(item.getElectricValue()) > 20f && Float.parseFloat(item.getElectricValue()) <= 90f) {
                    mIvElectricity.setImageResource(R.drawable.fp_fpbphone_state_electricity_level3);
                } else {
                    mIvElectricity.setImageResource(R.drawable.fp_fpbphone_state_electricity_level4);
                }
                mTvElectricityVaule.setVisibility(View.VISIBLE);
                mTvElectricityVaule.setText(item.getElectricValue() + "%");
            }
        } else {
            mIvElectricity.setVisibility(View.GONE);
            mTvElectricityVaule.setVisibility(View.GONE);
        }
        // Without monitor data, all three slots are hidden here, because showMonitorValue, which
        // would otherwise reset them, does not run.
        if (item.getMonitorData() != null && item.getMonitorData().size() > 0) {
            showMonitorValue(helper, item.getMonitorData());
        } else {
            helper.getView(R.id.ll_fpbphone_monitorother_vaule1).setVisibility(View.GONE);
            helper.getView(R.id.ll_fpbphone_monitorother_vaule2).setVisibility(View.GONE);
            helper.getView(R.id.ll_fpbphone_monitorother_vaule3).setVisibility(View.GONE);
        }

        // Registers the detail frame so that taps on it are delivered to the item-child click
        // listener with this row's position.
        helper.addOnClickListener(R.id.fl_fpbphone_monitorother_item_detail);
    }

    /**
     * Fills the value slots in list order. position counts only the entries that are displayed, so
     * skipped signal and battery types leave no gaps. All slots start hidden, and each case turns
     * on its own slot and every slot before it. After the loop, exactly min(shown entries, 3)
     * slots are visible. Example: [deviceSingal, A, B] puts A in slot 1 and B in slot 2 and leaves
     * slot 3 hidden.
     */
    private void showMonitorValue(BaseViewHolder helper, List<MonitorListNewResponse.MonitorData> monitors) {
        int position = 0;
        helper.getView(R.id.ll_fpbphone_monitorother_vaule1).setVisibility(View.GONE);
        helper.getView(R.id.ll_fpbphone_monitorother_vaule2).setVisibility(View.GONE);
        helper.getView(R.id.ll_fpbphone_monitorother_vaule3).setVisibility(View.GONE);
        for (int i = 0; i < monitors.size(); i++) {
            MonitorListNewResponse.MonitorData temp = monitors.get(i);
            // These are the same five codes that drive the icons in convert. Matching is exact and
            // case-sensitive, so a type differing only in case would take a value slot.
            if (temp.getMonitorType().equals("fpms.fpms.monitorValue.channelSingal") ||
                    temp.getMonitorType().equals("fpms.fpms.monitorValue.deviceSingal") ||
                    temp.getMonitorType().equals("fpms.fpms.monitorValue.electric.quantity") ||
                    temp.getMonitorType().equals("fpms.fpms.monitorValue.electric.channelQuantity") ||
                    temp.getMonitorType().equals("fpms.fpms.monitorValue.electric.deviceQuantity")) {
                //过滤信号强度,电量:数据会单独显示,不需要重复遍历
            } else {

                // Each case fills its slot the same way. A null value or unit shows the undefined
                // string, and the label comes from Dict.getElectricitySensorTypeName. State 1
                // colours the value black; any other state uses the urgent colour.
                switch (position) {
                    case 0: //第1个, 显示在第一个布局
                        helper.getView(R.id.ll_fpbphone_monitorother_vaule1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_fpbphone_monitorother_vaule2).setVisibility(View.GONE);
                        helper.getView(R.id.ll_fpbphone_monitorother_vaule3).setVisibility(View.GONE);
                        helper.setText(R.id.tv_fpbphone_monitorother_item_value1,
                                (temp.getDataValue() == null ? mContext.getString(R.string.fp_fpbphone_devicelist_undefined) : String.valueOf(temp.getDataValue())));
                        helper.setText(R.id.tv_fpbphone_monitorother_item_unit1,
                                (temp.getDataUnit() == null ? mContext.getString(R.string.fp_fpbphone_devicelist_undefined) : temp.getDataUnit()));
                        helper.setText(R.id.tv_fpbphone_monitorother_item_type1, Dict.getElectricitySensorTypeName(temp.getMonitorType()));
                        if (temp.getState() == 1) {
                            helper.setTextColor(R.id.tv_fpbphone_monitorother_item_value1, mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_100_black));
                        } else {
                            helper.setTextColor(R.id.tv_fpbphone_monitorother_item_value1, mContext.getResources().getColor(R.color.fp_fpbphone_color_urgent));
                        }
                        break;
                    case 1: //第2个, 显示在第二个布局
                        helper.getView(R.id.ll_fpbphone_monitorother_vaule1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_fpbphone_monitorother_vaule2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_fpbphone_monitorother_vaule3).setVisibility(View.GONE);
                        helper.setText(R.id.tv_fpbphone_monitorother_item_value2,
                                (temp.getDataValue() == null ? mContext.getString(R.string.fp_fpbphone_devicelist_undefined) : String.valueOf(temp.getDataValue())));
                        helper.setText(R.id.tv_fpbphone_monitorother_item_unit2,
                                (temp.getDataUnit() == null ? mContext.getString(R.string.fp_fpbphone_devicelist_undefined) : temp.getDataUnit()));
                        helper.setText(R.id.tv_fpbphone_monitorother_item_type2, Dict.getElectricitySensorTypeName(temp.getMonitorType()));
                        if (temp.getState() == 1) {
                            helper.setTextColor(R.id.tv_fpbphone_monitorother_item_value2, mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_100_black));
                        } else {
                            helper.setTextColor(R.id.tv_fpbphone_monitorother_item_value2, mContext.getResources().getColor(R.color.fp_fpbphone_color_urgent));
                        }
                        break;
                    case 2: //第3个, 显示在第三个布局
                        helper.getView(R.id.ll_fpbphone_monitorother_vaule1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_fpbphone_monitorother_vaule2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_fpbphone_monitorother_vaule3).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_fpbphone_monitorother_item_value3, (temp.getDataValue() == null ? mContext.getString(R.string.fp_fpbphone_devicelist_undefined) : String.valueOf(temp.getDataValue())));
                        helper.setText(R.id.tv_fpbphone_monitorother_item_unit3, (temp.getDataUnit() == null ? mContext.getString(R.string.fp_fpbphone_devicelist_undefined) : temp.getDataUnit()));
                        helper.setText(R.id.tv_fpbphone_monitorother_item_type3, Dict.getElectricitySensorTypeName(temp.getMonitorType()));
                        if (temp.getState() == 1) {
                            helper.setTextColor(R.id.tv_fpbphone_monitorother_item_value3, mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_100_black));
                        } else {
                            helper.setTextColor(R.id.tv_fpbphone_monitorother_item_value3, mContext.getResources().getColor(R.color.fp_fpbphone_color_urgent));
                        }
                        break;
                    // A fourth or later displayable entry still advances position but has no slot
                    // to go to, so it never appears.
                    default:
                        break;
                }
                // Reached only for displayed entries, so skipped types never use up a slot.
                position++;
            }
        }

    }

}
