/*
 * Binds each monitored electricity device row into a list item whose layout depends on the row's
 * device type. convert fills the name, time and company texts, then takes one of three paths: type
 * 0 builds one MonitorElectrcityItemView per sensor bean inside a container, type 1 fills a panel
 * of up to five labelled readings from the row's ordered map and then the nested sensor list and
 * indicators, and type 2 shows only the nested sensor list and indicators. Whatever the path, the
 * status tag is set after the switch. Taps on a nested sensor open ElectricitySensorDetailActivity
 * with a Bundle built from that sensor's monitor data. Taps on the row's detail frame go to the
 * adapter's item-child click listener.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorSensorBean;
import hik.business.fp.fpbphone.main.ui.activity.ElectricitySensorDetailActivity;
import hik.business.fp.fpbphone.main.ui.view.MonitorElectrcityItemView;
import hik.business.fp.fpbphone.main.ui.widget.CanScrollHorizontallyRecycleView;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.LogUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Rows are MonitorListNewResponse.RowsBean items; the base adapter calls convert with the row's
 * holder each time a position is bound.
 */
public class MonitorElectricityNewAdapter extends BaseQuickAdapter<MonitorListNewResponse.RowsBean, BaseViewHolder> {

    public MonitorElectricityNewAdapter() {
        super(R.layout.fp_fpbphone_monitor_electricity_new_item);
        openLoadAnimation(1);
    }



    @Override
    protected void convert(BaseViewHolder helper, MonitorListNewResponse.RowsBean item) {
        // Stops RecyclerView from reusing this holder for another position. Some paths below leave
        // views untouched, such as type 0 with no sensors or a type outside 0 to 2, so a reused
        // holder would keep the visibilities set for an earlier row.
        helper.setIsRecyclable(false);

        helper.setText(R.id.tv_fpbphone_monitorelectricity_item_name, item.getResourceName())
                .setText(R.id.tv_fpbphone_monitorelectricity_item_time, item.getMonitorTime())
                .setText(R.id.tv_fpbphone_monitorelectricity_item_device_company, item.getCompanyName());

        TextView status = (TextView) helper.getView(R.id.tv_fpbphone_monitorelectricity_item_status);
        TextView mTvElectricityVaule = (TextView) helper.getView(R.id.tv_fpbphone_monitorelectricity_item_electricity);
        ImageView mIvSignalevel = (ImageView) helper.getView(R.id.iv_fpbphone_monitorelectricity_item_4g_level);
        ImageView mIvElectricity = (ImageView) helper.getView(R.id.iv_fpbphone_monitorelectricity_item_electricity_level);
        LinearLayout llAdd = (LinearLayout) helper.getView(R.id.ll_fpbphone_add);
        LinearLayout llPower = (LinearLayout)helper.getView(R.id.ll_fpbphone);
        // Each case sets its own containers and indicators. A type other than 0, 1 or 2 matches no
        // case, and those views keep whatever state the layout gave them.
        switch (item.getDeviceType()) {
            case 0:
                List<MonitorListNewResponse.RowsBean.SensorBean> sensorBeans = item.getSensorBeans();
                    // With no sensor beans the switch ends here, so no sensor views are added
                    // for this row.
                    if (sensorBeans==null || sensorBeans.size()==0){
                        break;
                    }
                // Clears sensor views added by an earlier bind of this holder, so they are not
                // appended a second time when the row is bound again.
                llAdd.removeAllViews();
                for (MonitorListNewResponse.RowsBean.SensorBean sensorBean: sensorBeans){
                    // One view per sensor bean, added in list order, each holding that bean's
                    // monitor sensors, resource types, name, and today and total values.
                    MonitorElectrcityItemView itemView = new MonitorElectrcityItemView(mContext);
                      itemView.setData(sensorBean.getMonitorSensorBeans());
                      itemView.setResourceTypes(sensorBean.getResourceTypes());
                      itemView.setTvName(sensorBean.getName());
                      itemView.setmTvTodayPower(sensorBean.getToday());
                      itemView.setmTvTotalPower(sensorBean.getTotal());

                      llAdd.addView(itemView);

                }
                   // Type 0 rows show only the added sensor views. The power panel, nested list,
                   // battery icon and text, and signal icon are all hidden.
                   llAdd.setVisibility(View.VISIBLE);
                   llPower.setVisibility(View.GONE);
                   helper.getView(R.id.rv_fpbphone_monitorelectricity_item_list).setVisibility(View.GONE);
                   mIvElectricity.setVisibility(View.GONE);
                   mTvElectricityVaule.setVisibility(View.GONE);
                   mIvSignalevel.setVisibility(View.GONE);

                break;

            case 1:
                 llPower.setVisibility(View.VISIBLE);
                 llAdd.setVisibility(View.GONE);
                 // The map is a LinkedHashMap, so its entries reach setView in insertion order,
                 // and that order decides which slot each reading fills.
                 LinkedHashMap<String,String> linkedHashMap = item.getLinkedHashMap();
                 Set<Map.Entry<String,String>> entries = linkedHashMap.entrySet();
                       // The panel is filled first, then the nested list, then the signal and
                       // battery indicators. None of these calls depends on the others having run.
                       setView(helper,entries);
                       setRecyclerView(helper, item);
                       setSignAndElectricity(item,mTvElectricityVaule,mIvSignalevel,mIvElectricity);

                       break;
            case 2:
                      // Type 2 rows hide both the power panel and the added-views container, so
                      // only the nested list and the indicators can show.
                      llPower.setVisibility(View.GONE);
                      llAdd.setVisibility(View.GONE);
                      setRecyclerView(helper, item);
                      setSignAndElectricity(item,mTvElectricityVaule,mIvSignalevel,mIvElectricity);
                break;

        }

        //设置状态标签
        if (item.getDeviceStatus()!=null){
            // Status 0 gets the grey unregistered tag and 1 the green normal tag. Any other
            // non-null value gets the red exception tag, and null falls through to the grey
            // unknown tag below.
            if (item.getDeviceStatus() == 0) {
                status.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_adadad));
                status.setText(mContext.getResources().getText(R.string.fp_fpbphone_unregister));
            } else if(item.getDeviceStatus() == 1){
                status.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_green));
                status.setText(mContext.getResources().getText(R.string.fp_fpbphone_normal));
            }else {
                status.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_red));
                status.setText(mContext.getResources().getText(R.string.fp_fpbphone_exception));
            }
        }else {
            //未知
            status.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_adadad));
            status.setText(mContext.getResources().getText(R.string.fp_fpbphone_unknow));
        }

       // Registers the detail frame for child clicks, so the listener set on this adapter through
       // setOnItemChildClickListener receives taps on it.
       helper.addOnClickListener(R.id.fl_fpbphone_monitorelectricity_item_detail);

    }

    /**
     * Sets the signal and battery indicators from two status codes. Codes outside their cases hide
     * the matching views, and only battery levels 1 to 3 show the percentage text.
     */
    private void setSignAndElectricity(MonitorListNewResponse.RowsBean item, TextView mTvElectricityVaule, ImageView mIvSignalevel, ImageView mIvElectricity) {

        //4G信号 0 无 1强 2 较强 3 极强
        switch (item.getSignStatus()) {
            case 1:
                mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_strong2);
                mIvSignalevel.setVisibility(View.VISIBLE);
                break;
            case 2:
                mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_strong3);
                mIvSignalevel.setVisibility(View.VISIBLE);
                break;
            case 3:
                mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_strong4);
                mIvSignalevel.setVisibility(View.VISIBLE);
                break;
            // Signal code 0 still shows the icon, using the no-signal drawable. Only an unmatched
            // code hides the icon.
            case 0:
                mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_null);
                mIvSignalevel.setVisibility(View.VISIBLE);
                break;
            default:
                mIvSignalevel.setVisibility(View.GONE);

        }

        //电量水平 0 无 1-2格 2-3格 3-4格
        switch (item.getElectricityStatus()) {
            // Levels 1 to 3 each pick a bar drawable and show the percentage. For example, status
            // 2 with an electric value of 75 shows the level-3 drawable and the text "75%".
            case 1:
                mIvElectricity.setImageResource(R.drawable.fp_fpbphone_state_electricity_level2);
                setElectricityVaule(item,mTvElectricityVaule);
                mIvElectricity.setVisibility(View.VISIBLE);
                break;
            case 2:
                mIvElectricity.setImageResource(R.drawable.fp_fpbphone_state_electricity_level3);
                setElectricityVaule(item,mTvElectricityVaule);
                mIvElectricity.setVisibility(View.VISIBLE);
                break;
            case 3:
                mIvElectricity.setImageResource(R.drawable.fp_fpbphone_state_electricity_level4);
                setElectricityVaule(item,mTvElectricityVaule);
                mIvElectricity.setVisibility(View.VISIBLE);
                break;
            // Level 0 shows the empty-battery drawable but hides the percentage text. An unmatched
            // code hides both.
            case 0:
                mIvElectricity.setImageResource(R.drawable.fp_fpbphone_state_electricity_null);
                mTvElectricityVaule.setVisibility(View.GONE);
                mIvElectricity.setVisibility(View.VISIBLE);
                break;
            default:
                mIvElectricity.setVisibility(View.GONE);
                mTvElectricityVaule.setVisibility(View.GONE);
        }
    }

    /**
     * Shows and fills the nested horizontal list only when the row has at least one monitor sensor
     * bean. With a null or empty list, the list is hidden instead.
     */
    private void setRecyclerView(BaseViewHolder helper, MonitorListNewResponse.RowsBean item) {
        if (item.getMonitorSensorBeans() != null && item.getMonitorSensorBeans().size() > 0) {
            helper.getView(R.id.rv_fpbphone_monitorelectricity_item_list).setVisibility(View.VISIBLE);
            showMonitorValue(helper, item.getMonitorSensorBeans());
        } else {
            helper.getView(R.id.rv_fpbphone_monitorelectricity_item_list).setVisibility(View.GONE);
        }
    }



    /**
     * 设置小电表参数
     * @param value 键值对 具体见MonitorListNewResponse.RowsBean
     */
    private void setView(BaseViewHolder helper, Set<Map.Entry<String,String>> value){
        // Fills up to five label/value slots in a fixed order: reactive, active, apparent, power
        // factor, hard power. Each entry's key goes to a slot's label view and its value to the
        // value view.
        Iterator<Map.Entry<String, String>> iterator;
        // A null or empty set passes count 0, so every slot row and pair is hidden and no text is
        // written.
        if (value==null||value.size()==0){
            setLLPbponeGone(helper,0);
            return;
        }
        iterator=value.iterator();
        int size = value.size();
        // The number of entries picks how many slots are filled, and iterator.next() is called
        // exactly that many times. For example, three entries call setLLPbponeGone(helper, 3) and
        // fill the reactive, active and apparent slots in map order.
        switch (size){
            case 1:
                setLLPbponeGone(helper,1);
                Map.Entry<String, String> next = iterator.next();
                helper.setText(R.id.tv_fpbphone_monitorelectricity_reactive_power,next.getKey())
                        .setText(R.id.tv_fpbphone_reactive_power,next.getValue());
                break;
            case 2:
                setLLPbponeGone(helper,2);
                Map.Entry<String, String> next1 = iterator.next();
                helper.setText(R.id.tv_fpbphone_monitorelectricity_reactive_power,next1.getKey())
                        .setText(R.id.tv_fpbphone_reactive_power,next1.getValue());
                Map.Entry<String, String> next2 = iterator.next();
                helper.setText(R.id.tv_fpbphone_monitorelectricity_active_power,next2.getKey())
                        .setText(R.id.tv_fpbphone_active_power,next2.getValue());
                break;
            case 3:
                setLLPbponeGone(helper,3);
                Map.Entry<String, String> next3 = iterator.next();
                helper.setText(R.id.tv_fpbphone_monitorelectricity_reactive_power,next3.getKey())
                        .setText(R.id.tv_fpbphone_reactive_power,next3.getValue());
                Map.Entry<String, String> next4 = iterator.next();
                helper.setText(R.id.tv_fpbphone_monitorelectricity_active_power,next4.getKey())
                        .setText(R.id.tv_fpbphone_active_power,next4.getValue());
                Map.Entry<String, String> next5 = iterator.next();
                helper.setText(R.id.tv_fpbphone_monitorelectricity_apparent_power,next5.getKey())
                        .setText(R.id.tv_fpbphone_apparent_power,next5.getValue());
                break;
            case 4:
                setLLPbponeGone(helper,4);
                Map.Entry<String, String> next6 = iterator.next();
                helper.setText(R.id.tv_fpbphone_monitorelectricity_reactive_power,next6.getKey())
                        .setText(R.id.tv_fpbphone_reactive_power,next6.getValue());
                Map.Entry<String, String> next7 = iterator.next();
                helper.setText(R.id.tv_fpbphone_monitorelectricity_active_power,next7.getKey())
                        .setText(R.id.tv_fpbphone_active_power,next7.getValue());
                Map.Entry<String, String> next8 = iterator.next();
                helper.setText(R.id.tv_fpbphone_monitorelectricity_apparent_power,next8.getKey())
                        .setText(R.id.tv_fpbphone_apparent_power,next8.getValue());
                Map.Entry<String, String> next9 = iterator.next();
                helper.setText(R.id.tv_fpbphone_monitorelectricity_power_factor,next9.getKey())
                        .setText(R.id.tv_fpbphone_power_factor,next9.getValue());
                 break;
            default:
                // Five or more entries all take this branch. It fills the five slots from the
                // first five entries, and any later entries are not shown.
                setLLPbponeGone(helper,5);
                Map.Entry<String, String> next10 = iterator.next();
                helper.setText(R.id.tv_fpbphone_monitorelectricity_reactive_power,next10.getKey())
                        .setText(R.id.tv_fpbphone_reactive_power,next10.getValue());
                Map.Entry<String, String> next11 = iterator.next();
                helper.setText(R.id.tv_fpbphone_monitorelectricity_active_power,next11.getKey())
                        .setText(R.id.tv_fpbphone_active_power,next11.getValue());
                Map.Entry<String, String> next12 = iterator.next();
                helper.setText(R.id.tv_fpbphone_monitorelectricity_apparent_power,next12.getKey())
                        .setText(R.id.tv_fpbphone_apparent_power,next12.getValue());
                Map.Entry<String, String> next13 = iterator.next();
                helper.setText(R.id.tv_fpbphone_monitorelectricity_power_factor,next13.getKey())
                        .setText(R.id.tv_fpbphone_power_factor,next13.getValue());
                Map.Entry<String, String> next14 = iterator.next();
                helper.setText(R.id.tv_fpbphone_monitorelectricity_hard_power,next14.getKey())
                        .setText(R.id.tv_fpbphone_hard_power,next14.getValue());
                 break;

        }

    }

    /**
     * Sets the visibility flags for the slot rows and pairs from the entry count. With count 3,
     * ll_fpbphone1, ll_fpbphone2 and the active and apparent pairs get true, while ll_fpbphone3
     * and the power-factor pair get false. The hard-power views are not toggled here.
     */
    private void setLLPbponeGone(BaseViewHolder helper,int postion){
        helper.setGone(R.id.ll_fpbphone1,postion>0)
                .setGone(R.id.ll_fpbphone2,postion>2)
                .setGone(R.id.ll_fpbphone3,postion>4)
                .setGone(R.id.tv_fpbphone_monitorelectricity_active_power,postion>1)
                .setGone(R.id.tv_fpbphone_active_power,postion>1)
                .setGone(R.id.tv_fpbphone_monitorelectricity_apparent_power,postion>2)
                .setGone(R.id.tv_fpbphone_apparent_power,postion>2)
                .setGone(R.id.tv_fpbphone_monitorelectricity_power_factor,postion>3)
                .setGone(R.id.tv_fpbphone_power_factor,postion>3);

    }

    /**
     * Shows the battery text as the row's electric value followed by a percent sign, for example
     * 80 becoming "80%".
     */
    private void setElectricityVaule(MonitorListNewResponse.RowsBean item, TextView mTvElectricityVaule) {
        mTvElectricityVaule.setVisibility(View.VISIBLE);
        mTvElectricityVaule.setText(new StringBuilder().append(item.getElectricValue()).append("%"));
    }

    /**
     * Each call builds a fresh MonitorElectricityItemAdapter and horizontal LinearLayoutManager
     * for the nested list. Nothing from an earlier bind of this row is reused.
     */
    private void showMonitorValue(BaseViewHolder helper, List<MonitorSensorBean> sensorBeanList) {
        if (sensorBeanList != null && sensorBeanList.size() > 0) {
            CanScrollHorizontallyRecycleView mRvItem = helper.getView(R.id.rv_fpbphone_monitorelectricity_item_list);
            MonitorElectricityItemAdapter mAdapter = new MonitorElectricityItemAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvItem.setLayoutManager(linearLayoutManager);
            mRvItem.setAdapter(mAdapter);
            mAdapter.setNewData(sensorBeanList);
            mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Joins the resource ids of every monitor data entry with commas and no
                    // spaces. For example, ids A, B and C become "A,B,C".
                    MonitorSensorBean item = (MonitorSensorBean) baseQuickAdapter.getItem(i);
                    StringBuffer sensorIds = new StringBuffer();
                    for (int z = 0; z < item.getMonitorData().size(); z++) {
                        if (z == 0) {
                            sensorIds.append(item.getMonitorData().get(z).getResourceId());
                        } else {
                            sensorIds.append("," + item.getMonitorData().get(z).getResourceId());
                        }
                    }
                    LogUtil.e("sam", "sensorIds = " + sensorIds.toString());
                    // The id join above has already run. A sensor with no monitor data stops here
                    // without opening the detail screen.
                    if (item.getMonitorData().isEmpty()) {
                        return;
                    }

                    // device_id carries the joined list of all resource ids. The region path,
                    // location, sensor code, company and serial all come from the first monitor
                    // data entry only.
                    Bundle bundle = new Bundle();
                    bundle.putString("device_name", item.getDeviceName());
                    bundle.putString("sensor_name", item.getMonitorName());
                    MonitorSensorBean.MonitorData monitorData = item.getMonitorData().get(0);
                    bundle.putString("device_id", sensorIds.toString());
                    bundle.putString("regionpath", monitorData.getRegionPath());
                    bundle.putString("location", monitorData.getLocation());
                    bundle.putString("sensor_code", monitorData.getResourceId());
                    bundle.putString("company", monitorData.getCompanyName());
                    // A null data value is sent as "--". Otherwise the value and unit are joined,
                    // for example "220" and "V" giving "220V".
                    bundle.putString("currentvalue", monitorData.getDataValue() == null ? "--"
                            : monitorData.getDataValue() + monitorData.getDataUnit());
                    bundle.putString("intent_sensor_serial",monitorData.getMonitorValueIndexCode());
                    JumpUtil.overlay(mContext, ElectricitySensorDetailActivity.class, bundle);

                }
            });
        } else {

            helper.getView(R.id.rv_fpbphone_monitorelectricity_item_list).setVisibility(View.GONE);
        }
    }
}
