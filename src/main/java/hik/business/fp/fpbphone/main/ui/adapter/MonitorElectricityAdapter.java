/*
 * Binds each monitored device row: its name, time and company, a status label, optional signal and
 * battery icons driven by the comma-separated ability string, and a horizontal strip of reading
 * groups. convert fills the fixed fields and passes the row's monitorData to showMonitorValue.
 * That method groups the readings in Dict.ElectricityMonitorType order, reorders some groups by
 * Dict.ElectricitySensorType and feeds the groups to a new MonitorElectricityItemAdapter. Tapping
 * a group opens ElectricitySensorDetailActivity with the group's resource ids joined by commas and
 * details of its first reading. Taps on the row's detail area go to the listener set by this
 * adapter's owner.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorSensorBean;
import hik.business.fp.fpbphone.main.ui.activity.ElectricitySensorDetailActivity;
import hik.business.fp.fpbphone.main.ui.widget.CanScrollHorizontallyRecycleView;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 火监监视界面详细设备adapter
 */

public class MonitorElectricityAdapter extends BaseQuickAdapter<MonitorListNewResponse.RowsBean, BaseViewHolder> {
    public MonitorElectricityAdapter() {
        super(R.layout.fp_fpbphone_monitor_electricity_item);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonitorListNewResponse.RowsBean item) {
        helper.setText(R.id.tv_fpbphone_monitorelectricity_item_name, item.getResourceName())
                .setText(R.id.tv_fpbphone_monitorelectricity_item_time, item.getMonitorTime())
                .setText(R.id.tv_fpbphone_monitorelectricity_item_device_company, item.getCompanyName());

        TextView status = (TextView) helper.getView(R.id.tv_fpbphone_monitorelectricity_item_status);
        TextView mTvElectricityVaule = (TextView) helper.getView(R.id.tv_fpbphone_monitorelectricity_item_electricity);

        ImageView mIvSignalevel = (ImageView) helper.getView(R.id.iv_fpbphone_monitorelectricity_item_4g_level);
        ImageView mIvElectricity = (ImageView) helper.getView(R.id.iv_fpbphone_monitorelectricity_item_electricity_level);

        // Status mapping: null shows grey unknown, 0 shows grey unregistered, 1 shows green
        // normal, and any other value, e.g. 2, shows red exception.
        if (item.getDeviceStatus() != null) {
            if (item.getDeviceStatus().intValue() == 0) {
                status.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_adadad));
                status.setText(mContext.getResources().getText(R.string.fp_fpbphone_unregister));
            } else if (item.getDeviceStatus().intValue() == 1) {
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


        //根据返回的数据判断是否需要显示传值
        List<String> ableLists = null;
        // Entries are matched exactly after splitting on commas, with no trimming. A null or empty
        // ability hides both the signal and the battery icons.
        if (!TextUtils.isEmpty(item.getAbility())) {
            ableLists = Arrays.asList(item.getAbility().split(","));
        }


        // Either the channel or the device signal ability shows the icon. Null level shows the
        // empty icon, 0 shows strong2, 1 shows strong3, and anything else shows strong4.
        if (ableLists != null && (ableLists.contains("fpms.fpms.monitorValue.channelSingal") || ableLists.contains("fpms.fpms.monitorValue.deviceSingal"))) {
            //根据信号强度显示图标
            mIvSignalevel.setVisibility(View.VISIBLE);
            if (item.getSignalLevel() == null) {
                mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_null);
            } else if (item.getSignalLevel().intValue() == 0) {
                mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_strong2);
            } else if (item.getSignalLevel().intValue() == 1) {
                mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_strong3);
            } else {
                mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_strong4);
            }
        } else {
            mIvSignalevel.setVisibility(View.GONE);
        }

        // Any one of the three quantity abilities shows the battery icon. The percentage text is
        // shown only when a value is present.
        if (ableLists != null && (ableLists.contains("fpms.fpms.monitorValue.electric.quantity") || ableLists.contains("fpms.fpms.monitorValue.electric.channelQuantity") || ableLists.contains("fpms.fpms.monitorValue.electric.deviceQuantity"))) {
            mIvElectricity.setVisibility(View.VISIBLE);
            // A null or empty value shows the empty battery icon and hides the percentage text,
            // rather than showing "%" alone.
            if (TextUtils.isEmpty(item.getElectricValue())) {
                mIvElectricity.setImageResource(R.drawable.fp_fpbphone_state_electricity_null);
                mTvElectricityVaule.setVisibility(View.GONE);
            } else {
                // electricValue must parse as a float, or parseFloat throws NumberFormatException.
                // The bands are up to 20 for level2, above 20 up to 90 for level3, and above 90
                // for level4. For example, "55" gives level3 and "20" gives level2.
                if (Float.parseFloat(item.getElectricValue()) <= 20) {
                    mIvElectricity.setImageResource(R.drawable.fp_fpbphone_state_electricity_level2);
                } else if (Float.parseFloat(item.getElectricValue()) > 20 && Float.parseFloat(item.getElectricValue()) <= 90) {
                    mIvElectricity.setImageResource(R.drawable.fp_fpbphone_state_electricity_level3);
                } else {
                    mIvElectricity.setImageResource(R.drawable.fp_fpbphone_state_electricity_level4);
                }
                mTvElectricityVaule.setVisibility(View.VISIBLE);
                // The raw string is shown with "%" appended, e.g. "55.5" becomes "55.5%". The
                // value is not rounded.
                mTvElectricityVaule.setText(item.getElectricValue() + "%");
            }
        } else {
            mIvElectricity.setVisibility(View.GONE);
            mTvElectricityVaule.setVisibility(View.GONE);

        }


        // The strip is made visible before showMonitorValue runs, because that method may hide it
        // again once filtering leaves no groups.
        if (item.getMonitorData() != null && item.getMonitorData().size() > 0) {
            helper.getView(R.id.rv_fpbphone_monitorelectricity_item_list).setVisibility(View.VISIBLE);
            showMonitorValue(helper, item.getMonitorData(), item.getResourceName());
        } else {
            helper.getView(R.id.rv_fpbphone_monitorelectricity_item_list).setVisibility(View.GONE);
        }

        // This registers the detail area as a child-click target, which the owner's
        // OnItemChildClickListener handles.
        helper.addOnClickListener(R.id.fl_fpbphone_monitorelectricity_item_detail);
    }

    /**
     * 传值子类型
     */
    private void showMonitorValue(BaseViewHolder helper, List<MonitorListNewResponse.MonitorData> monitors, String deviceName) {
        //这里来处理传值对象数据进行重新组队，按照枚举进行组队
        List<MonitorSensorBean> sensorBeanList = new ArrayList<>();

        // The outer loop runs once per ElectricityMonitorType, so the groups come out in enum
        // order, not in the order the readings arrived. For example, with types P then Q and
        // readings [r1 of Q, r2 of P], the result is [P:{r2}, Q:{r1}]. Each group is named by the
        // localized string of its type.
        for (int j = 0; j < Dict.ElectricityMonitorType.values().length; j++) {
            MonitorSensorBean item = new MonitorSensorBean();
            List<MonitorSensorBean.MonitorData> itemList = new ArrayList<>();
            item.setDeviceName(deviceName);
            item.setMonitorName(mContext.getString(Dict.ElectricityMonitorType.values()[j].getStrId()));
            for (int i = 0; i < monitors.size(); i++) {
                //找到相同类型的放进去,筛选出来同种类型的
                if (monitors.get(i).getType().intValue() == 2 && Dict.ElectricityMonitorType.values()[j].getCode().equals(monitors.get(i).getMonitorType())) {
                    MonitorListNewResponse.MonitorData monitorItem = monitors.get(i);
                    //封装数据
                    MonitorSensorBean.MonitorData temp = new MonitorSensorBean.MonitorData();
                    temp.setState(monitorItem.getState());
                    temp.setResourceId(monitorItem.getResourceId());
                    temp.setDataValue(monitorItem.getDataValue());
                    temp.setDataUnit(monitorItem.getDataUnit());
                    // resourceType is stored as monitorType too, and the sensor-type sort below
                    // matches against that field; the row names its phase from resourceType.
                    temp.setMonitorType(monitorItem.getResourceType());
                    temp.setResourceType(monitorItem.getResourceType());
                    temp.setRegionPath(monitorItem.getRegionPath());
                    temp.setLocation(monitorItem.getLocation());
                    temp.setMonitorValueIndexCode(monitorItem.getMonitorValueIndexCode());
                    temp.setCompanyName(monitorItem.getCompanyName());
                    itemList.add(temp);
                }
            }
            // Types that have no matching reading produce no group, so every group added here
            // holds at least one reading.
            if (itemList.size() > 0) {
                item.setMonitorData(itemList);
                sensorBeanList.add(item);
            }
        }

        // Groups are recognised by comparing their localized name with the type6, type7 and type8
        // strings. Readings in those groups are rebuilt in ElectricitySensorType order. A reading
        // whose resourceType matches no sensor code is left out, so such a group can end up
        // shorter, or even empty.
        for (int i = 0; i < sensorBeanList.size(); i++) {
            //为这三个类型的数据按传感器类型进行排序
            MonitorSensorBean item = sensorBeanList.get(i);
            if (item.getMonitorName().equals(mContext.getString(R.string.fp_fpbphone_monitor_type6)) ||
                    item.getMonitorName().equals(mContext.getString(R.string.fp_fpbphone_monitor_type7)) ||
                    item.getMonitorName().equals(mContext.getString(R.string.fp_fpbphone_monitor_type8))
                    ) {
                List<MonitorSensorBean.MonitorData> sort = new ArrayList<>();
                for (int j = 0; j < Dict.ElectricitySensorType.values().length; j++) {
                    String code = Dict.ElectricitySensorType.values()[j].getCode();

                    for (int z = 0; z < item.getMonitorData().size(); z++) {
                        MonitorSensorBean.MonitorData temp = item.getMonitorData().get(z);
                        if (code.equals(temp.getMonitorType())) {
                            sort.add(temp);
                        }
                    }
                }
                item.setMonitorData(sort);
            }
        }

        // The strip is hidden when every reading was filtered out above.
        if (sensorBeanList.size() > 0) {
            CanScrollHorizontallyRecycleView mRvItem = (CanScrollHorizontallyRecycleView) helper.getView(R.id.rv_fpbphone_monitorelectricity_item_list);
            // A new inner adapter and a horizontal layout manager are created on every bind,
            // replacing what a recycled row held.
            MonitorElectricityItemAdapter mAdapter = new MonitorElectricityItemAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvItem.setLayoutManager(linearLayoutManager);
            mRvItem.setAdapter(mAdapter);
            mAdapter.setNewData(sensorBeanList);
            mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    MonitorSensorBean item = (MonitorSensorBean) baseQuickAdapter.getItem(i);

                    // The group's resource ids are joined with commas and no spaces, e.g. ids a, b
                    // and c give "a,b,c". That string goes into device_id.
                    StringBuffer sensorIds = new StringBuffer();
                    for (int z = 0; z < item.getMonitorData().size(); z++) {
                        if (z == 0) {
                            sensorIds.append(item.getMonitorData().get(z).getResourceId());
                        } else {
                            sensorIds.append(","+item.getMonitorData().get(z).getResourceId());
                        }
                    }

                    LogUtil.e("robin","sensorIds = " + sensorIds.toString());
                    // This check runs after the join, so for an empty group the join produces ""
                    // and then nothing is opened. It also guards the get(0) below.
                    if (item.getMonitorData().isEmpty()) {
                        return;
                    }


                    Bundle bundle = new Bundle();
                    bundle.putString("device_name", item.getDeviceName());
                    bundle.putString("sensor_name", item.getMonitorName());

                    // The first reading alone supplies the region, location, sensor code, current
                    // value, serial and company for the whole group. Only device_id carries every
                    // id.
                    MonitorSensorBean.MonitorData monitorData = item.getMonitorData().get(0);
                    bundle.putString("device_id", sensorIds.toString());
                    bundle.putString("regionpath", monitorData.getRegionPath());
                    bundle.putString("location", monitorData.getLocation());
                    bundle.putString("sensor_code", monitorData.getResourceId());
                    // Shows "--" without a value, otherwise the value and unit joined, e.g. "3.2"
                    // and "A" give "3.2A".
                    bundle.putString("currentvalue", monitorData.getDataValue() == null ? "--" : monitorData.getDataValue() + monitorData.getDataUnit());
                    bundle.putString("intent_sensor_serial", monitorData.getMonitorValueIndexCode());
                    bundle.putString("company", monitorData.getCompanyName());
                    JumpUtil.overlay(mContext, ElectricitySensorDetailActivity.class, bundle);

                }
            });
        } else {
            helper.getView(R.id.rv_fpbphone_monitorelectricity_item_list).setVisibility(View.GONE);
        }


    }

}
