/*
 * Builds a card that shows a name, two power figures and a horizontally scrolling list of sensor
 * items, and turns a tap on an item's child view into a jump to ElectricitySensorDetailActivity.
 * The list content comes from setData, the texts from the three text setters and the resource
 * types from setResourceTypes; each is a plain setter that can be called in any order after
 * construction. The click handler reads the tapped MonitorSensorBean, copies fields of its first
 * monitor entry into a Bundle, and adds the stored resource types only when they have been set.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.StringUtil;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorSensorBean;
import hik.business.fp.fpbphone.main.ui.activity.ElectricitySensorDetailActivity;
import hik.business.fp.fpbphone.main.ui.adapter.MonitorElectricityItemAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.LogUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MonitorElectrcityItemView extends LinearLayout {

    private TextView tvName;

    private TextView mTvTodayPower;

    private TextView mTvTotalPower;

    private RecyclerView mRecyclerview;

    private MonitorElectricityItemAdapter mAdapter;

    /**
     * Held by reference and handed to the detail screen on each click; stays null until
     * setResourceTypes is called, and while null the extra is left out of the Bundle.
     */
    private ArrayList<String> mResourceTypes;

    public MonitorElectrcityItemView(Context context) {
        this(context, null);
    }

    public MonitorElectrcityItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorElectrcityItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors funnel here, so the layout is inflated and the list wired once
        // whichever constructor the framework or caller uses.
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_monitorelectrcity, this);
        tvName = ViewUtil.findViewById(this, R.id.tv_fpbphone_name);
        mTvTodayPower = ViewUtil.findViewById(this, R.id.tv_fpbphone_today_power);
        mTvTotalPower = ViewUtil.findViewById(this, R.id.tv_fpbphone_total_power);
        mRecyclerview = ViewUtil.findViewById(this, R.id.rv_fpbphone_recyclerview);

        mAdapter = new MonitorElectricityItemAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Horizontal orientation makes the sensor items scroll sideways inside the card instead of
        // stacking under the power figures.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.setAdapter(mAdapter);
        // Reacts only to clicks on the child views that MonitorElectricityItemAdapter registers;
        // the item position indexes the adapter's current data.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MonitorSensorBean bean = (MonitorSensorBean) adapter.getItem(position);
                StringBuffer sensorIds = new StringBuffer();
                for (int i = 0; i < bean.getMonitorData().size(); i++) {
                    if (i == 0) {
                        sensorIds.append(bean.getMonitorData().get(i).getResourceId());
                    } else {
                        sensorIds.append("," + bean.getMonitorData().get(i).getResourceId());
                    }
                }
                LogUtil.e("devlog", "sensorIds = " + sensorIds.toString());
                Bundle data = new Bundle();

                // Precondition: the bean must carry at least one monitor entry, because get(0) is
                // read without a size check; every per-sensor extra below comes from this first
                // entry only.
                MonitorSensorBean.MonitorData monitorData = bean.getMonitorData().get(0);
                data.putString("device_name", bean.getDeviceName());
                data.putString("sensor_name", bean.getMonitorName());
                data.putString("monitorType", monitorData.getMonitorType());
                // The same resource id is stored under both device_id and sensor_code.
                data.putString("device_id", monitorData.getResourceId());
                data.putString("regionpath", monitorData.getRegionPath());
                data.putString("location", monitorData.getLocation());
                data.putString("sensor_code", monitorData.getResourceId());
                data.putString("company", monitorData.getCompanyName());
                // A null data value becomes "--"; otherwise value and unit are joined as strings,
                // e.g. "220" and "V" give "220V".
                data.putString("currentvalue", monitorData.getDataValue() == null ? "--" : monitorData.getDataValue() + monitorData.getDataUnit());
                if (null != mResourceTypes)
                    data.putStringArrayList("intent_resourcetypes", mResourceTypes);
                data.putString("intent_sensor_serial", monitorData.getMonitorValueIndexCode());
                JumpUtil.overlay(context, ElectricitySensorDetailActivity.class, data);
            }
        });
    }

    /**
     * setNewData replaces whatever items the adapter showed before with this list.
     */
    public void setData(List<MonitorSensorBean> sensorBeanList) {
        mAdapter.setNewData(sensorBeanList);
    }

    public void setTvName(String name) {
        // The name goes through StringUtil.correctValue before display, as do the two power values
        // in the setters below.
        tvName.setText(StringUtil.correctValue(name));
    }

    public void setmTvTodayPower(String todayPower) {
        mTvTodayPower.setText(StringUtil.correctValue(todayPower));
    }

    public void setmTvTotalPower(String totalPower) {
        mTvTotalPower.setText(StringUtil.correctValue(totalPower));
    }

    public void setResourceTypes(ArrayList<String> resourceTypes) {
        this.mResourceTypes = resourceTypes;
    }
}
