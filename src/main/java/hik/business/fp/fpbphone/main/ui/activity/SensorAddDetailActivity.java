/*
 * Screen for adding a sensor to a device or editing an existing one. Parameters from initParms
 * pick the mode. Add mode fills in the region name, and the sensor type list is fetched only when
 * the type field is tapped. Edit mode fetches the type list and the sensor detail at the same time
 * and makes the type field read-only. Whichever response arrives second resolves the parent type
 * id, which controls the visible min/max rows, units, decimal limits and range checks. Saving
 * validates the inputs, asks for confirmation, and then passes the field values to the presenter.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.common.util.InputUtil;
import hik.business.fp.fpbphone.main.common.util.LimitDecimalsUtil;
import hik.business.fp.fpbphone.main.data.bean.SensorTypeBean;
import hik.business.fp.fpbphone.main.data.bean.response.SensorAddDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SensorTypeResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerSensorAddDetailComponent;
import hik.business.fp.fpbphone.main.di.module.SensorAddDetailModule;
import hik.business.fp.fpbphone.main.presenter.SensorAddDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorAddDetailContract;
import hik.business.fp.fpbphone.main.ui.view.ListDropUpPopup;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.KeyboardUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.dialog.HuiModalDialog;
import hik.hui.toast.HuiToast;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

public class SensorAddDetailActivity extends BaseMVPDaggerActivity<SensorAddDetailPresenter>
        implements ISensorAddDetailContract.ISensorAddDetailView, View.OnClickListener {
    /**
     * Upper limit used by getMaxRange when the parent type is SENSORTYPE8.
     */
    public static final Double HYDRAULIC_SENSOR_MAX = 5.0;  //水压传感器最大值
    /**
     * Upper limit used by getMaxRange when the parent type is SENSORTYPE9.
     */
    public static final Double PRESSURE_SENSOR_MAX = 2.5;  //水位传感器最大值
    TextView mTvRegionBelong;
    TextView mTvType;
    EditText mEtName;
    EditText mEtNo;
    EditText mEtDetailAddr;
    EditText mEtMinValue;
    EditText mEtMaxValue;
    TextView mTvMinUnit;
    TextView mTvMaxUnit;
    View mSplitLineView;
    View mSplitLineMaxView;
    LinearLayout mLlMinValue;
    LinearLayout mLlMaxValue;
    ImageView mIvTypeIcon;
    /**
     * 2 means add; any other value means edit. A bundle without "intent_arg1" yields 0, so it
     * opens the screen in edit mode.
     */
    private int mType = 2; //页面类型
    /**
     * True only in edit mode. When the type list arrives, false opens the picker and true only
     * labels the type already stored.
     */
    private boolean isInRequest; //infrequest为true是进入页面发起的请求，反之是点击触发的显示选择框的请求
    private String mId; //传感器的编号
    private String mDeviceIndex; //设备编号
    private int mDeviceType; //设备类型
    private String mRegionIndex; //区域编号
    private String mRegionName; //区域名称
    /**
     * 0 means no type chosen yet; getSensorTypeSuccess skips the label lookup in that case.
     */
    private int mSensorType; //传感器类型
    /**
     * Stays 0 until a type is picked or resolved from the type list. It drives the range limits,
     * messages, decimal filter and visible rows.
     */
    private int mSensorParentId; //传感器父的类型
    private List<SensorTypeBean> mSensorTypeList; //存放 获取传感器的数据
    /**
     * Set by setMinMaxAndUnit. Save validation checks the min or max field only while its flag is
     * true.
     */
    private boolean isMinValue;
    private boolean isMaxValue;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_sensor_add_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerSensorAddDetailComponent.builder()
                .appComponent(appComponent)
                .sensorAddDetailModule(new SensorAddDetailModule(this))
                .build().inject(this);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            mType = parms.getInt("intent_arg1");
            mDeviceType = parms.getInt("device_type");
            mDeviceIndex = parms.getString("device_id", "");
            mRegionIndex = parms.getString("region_code", "");
            mRegionName = parms.getString("region_name", "");
            mId = parms.getString("sensor_id", "");
        }
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        setNeedHeadLayout(true);
    }

    @Override
    protected void init() {
        // The save handler checks name, number and type, then the visible min and max fields, and
        // stops at the first failure with a toast. Only after that does it show a confirm dialog.
        ToolBarOption toolBarOption = new ToolBarOption()
                .setTitle(getString(R.string.fp_fpbphone_sensor_add_title))
                .setRightText(getString(R.string.fp_fpbphone_save))
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(mEtName.getText().toString())) {
                            HuiToast.showToast(SensorAddDetailActivity.this, getString(R.string.fp_fpbphone_sensor_add_hint_sensor_name));
                            return;
                        }
                        if (TextUtils.isEmpty(mEtNo.getText().toString())) {
                            HuiToast.showToast(SensorAddDetailActivity.this, getString(R.string.fp_fpbphone_sensor_add_hint_sensor_no));
                            return;
                        }
                        if (TextUtils.isEmpty(mTvType.getText().toString())) {
                            HuiToast.showToast(SensorAddDetailActivity.this, getString(R.string.fp_fpbphone_sensor_add_hint_sensor_type));
                            return;
                        }
                        String minValue = mEtMinValue.getText().toString();
                        if (isMinValue) {
                            if (TextUtils.isEmpty(minValue)) {
                                HuiToast.showToast(SensorAddDetailActivity.this, getString(R.string.fp_fpbphone_sensor_add_hint_square_value_min));
                                return;
                            }
                            // The range checks apply only to parent types SENSORTYPE8 and
                            // SENSORTYPE9; other types need only a non-empty value.
                            if (mSensorParentId == Dict.SENSORTYPE.SENSORTYPE8.getTypeCodeInteger()
                                    || mSensorParentId == Dict.SENSORTYPE.SENSORTYPE9.getTypeCodeInteger()) {
                                // A nonzero result is the limit to show in the error. For example,
                                // with SENSORTYPE8, "-1" returns 5.0 and triggers the toast, while
                                // "3" returns 0.0 and passes.
                                Double maxRange = judgeNoLessZero(minValue);
                                maxRange = keepTwoDecimal(maxRange);
                                if (maxRange > 0) {
                                    HuiToast.showToast(SensorAddDetailActivity.this,
                                            String.format(getString(getDictString(R.string.fp_fpbphone_sensor_add_hint_not_less_than_zore,
                                                    R.string.fp_fpbphone_sensor_add_hint_not_less_than_zore1)), maxRange));
                                    return;
                                }
                            }
                        }
                        if (isMaxValue) {
                            String maxValue = mEtMaxValue.getText().toString();
                            if (TextUtils.isEmpty(maxValue)) {
                                HuiToast.showToast(SensorAddDetailActivity.this, getString(R.string.fp_fpbphone_sensor_add_hint_square_value_max));
                                return;
                            }
                            if (mSensorParentId == Dict.SENSORTYPE.SENSORTYPE8.getTypeCodeInteger()
                                    || mSensorParentId == Dict.SENSORTYPE.SENSORTYPE9.getTypeCodeInteger()) {
                                // This takes the min text as well, because the max must not be
                                // below it. For example, min "1" and max "0.5" under SENSORTYPE9
                                // return 2.5, and the message shows "1" and 2.5.
                                Double maxValueRange = juedgeMaxValueRange(minValue, maxValue);
                                maxValueRange = keepTwoDecimal(maxValueRange);
                                if (maxValueRange > 0) {
                                    HuiToast.showToast(SensorAddDetailActivity.this,
                                            String.format(getString(getDictString(R.string.fp_fpbphone_sensor_add_hint_out_of_range,
                                                    R.string.fp_fpbphone_sensor_add_hint_out_of_range1)), minValue, maxValueRange));
                                    return;
                                }
                            }
                        }

                        final HuiModalDialog huiModalDialog = new HuiModalDialog.Build(SensorAddDetailActivity.this)
                                .setContentText(getString(R.string.fp_fpbphone_is_save_data))
                                .setButtonText(getString(R.string.fp_fpbphone_cancel), getString(R.string.fp_fpbphone_confirm))
                                .setButtonTextColor(getResources().getColor(R.color.fp_fpbphone_color_alpha_70_black), getResources().getColor(R.color.fp_fpbphone_color_main))
                                .setDialogInputVisible(false)
                                .build();
                        huiModalDialog.show();
                        huiModalDialog.setOnButtonClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        huiModalDialog.dismiss();
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        huiModalDialog.dismiss();
                                        // The field is re-read at confirm time. An empty min is
                                        // sent as null, while an empty max is sent as an empty
                                        // string.
                                        String minValue = mEtMinValue.getText().toString();
                                        if (TextUtils.isEmpty(minValue)) {
                                            minValue = null;
                                        }
                                        mPresenter.sensorAddDetailSave(
                                                mEtNo.getText().toString(),
                                                mEtName.getText().toString(),
                                                mSensorType,
                                                mDeviceIndex,
                                                mId,
                                                mEtMaxValue.getText().toString(),
                                                minValue,
                                                mEtDetailAddr.getText().toString(),
                                                mRegionIndex
                                        );
                                    }
                                }
                        );
                    }
                });
        setToolBar(toolBarOption);
        // Views must be bound before the listener and showView use them. initListener runs before
        // showView because setOnClickListener makes the view clickable again, which would undo
        // showView's setClickable(false) in edit mode.
        findView();
        initListener();
        showView();
        //设置键盘输入限制
        InputUtil.setEditTextFilter(mEtName, Cons.EDITTEXT_MAX_LENGTH_32);
        InputUtil.setEditTextFilter(mEtNo, Cons.EDITTEXT_MAX_LENGTH_32);
        // At this point mSensorParentId is still 0, so the default decimal limit applies until a
        // type is resolved and this is called again.
        setDictLimitDecimals();
        InputUtil.setEditTextFilter(mEtDetailAddr, Cons.EDITTEXT_MAX_LENGTH_32);
    }

    /**
     * 根据传感器类型不同，选取不同的字典
     *
     * @return 字典ID
     */
    private int getDictString(int dict8, int dict9) {
        if (mSensorParentId == Dict.SENSORTYPE.SENSORTYPE8.getTypeCodeInteger()) {
            return dict8;
        } else if (mSensorParentId == Dict.SENSORTYPE.SENSORTYPE9.getTypeCodeInteger()) {
            return dict9;
        }
        return dict8;
    }

    /**
     * 根据传感器类型不同，设置小数点位数不同
     */
    private void setDictLimitDecimals() {
        LimitDecimalsUtil limitDecimalsUtil = new LimitDecimalsUtil();
        if (mSensorParentId == Dict.SENSORTYPE.SENSORTYPE9.getTypeCodeInteger()) {
            limitDecimalsUtil.setDigits(1);
        }
        InputUtil.setEditTextFilter(mEtMinValue, Cons.EDITTEXT_MAX_LENGTH_32, limitDecimalsUtil);
        InputUtil.setEditTextFilter(mEtMaxValue, Cons.EDITTEXT_MAX_LENGTH_32, limitDecimalsUtil);
    }

    /**
     * 判断不能输入负数
     */
    private Double judgeNoLessZero(String minValue) {
        Double maxRange = getMaxRange();
        try {
            Double aDouble = Double.valueOf(minValue);
            if (aDouble < 0) {
                return maxRange;
            } else if (aDouble > maxRange) {
                return maxRange;
            }
        } catch (Exception e) {
            return maxRange;
        }
        return 0.0;
    }

    /**
     * 判断输入的最大值是否在范围内
     */
    private Double juedgeMaxValueRange(String minValue, String maxValue) {
        // This parse sits outside the try, so an unparsable min propagates from here instead of
        // being mapped to the limit.
        Double min = Double.valueOf(minValue);
        Double maxRange = getMaxRange();
        try {
            Double aDouble = Double.valueOf(maxValue);
            // Returns the limit when the max is below the min, above the limit, or unparsable; it
            // returns 0.0 when min <= max <= limit.
            if (aDouble < min) {
                return maxRange;
            } else if (aDouble > maxRange) {
                return maxRange;
            }
        } catch (Exception e) {
            return maxRange;
        }
        return 0.0;
    }

    /**
     * 根据传感器的类型取相应的最大值
     */
    private Double getMaxRange() {
        // Parent types other than SENSORTYPE8 and SENSORTYPE9 give 0.0, but callers only reach
        // here for those two types.
        Double maxRange = 0.0;
        if (mSensorParentId == Dict.SENSORTYPE.SENSORTYPE8.getTypeCodeInteger()) {
            maxRange = HYDRAULIC_SENSOR_MAX;
        } else if (mSensorParentId == Dict.SENSORTYPE.SENSORTYPE9.getTypeCodeInteger()) {
            maxRange = PRESSURE_SENSOR_MAX;
        }
        return maxRange;
    }

    private void initListener() {
        mTvType.setOnClickListener(this);
    }

    private void findView() {
        mLlMinValue = (LinearLayout) ViewUtil.findViewById(this, R.id.ll_fp_fpbphone_sensor_add_detail_min);
        mLlMaxValue = (LinearLayout) ViewUtil.findViewById(this, R.id.ll_fp_fpbphone_sensor_add_detail_max);
        mSplitLineView = (View) ViewUtil.findViewById(this, R.id.fp_fpbphone_sensor_add_detail_split_line);
        mSplitLineMaxView = (View) ViewUtil.findViewById(this, R.id.fp_fpbphone_sensor_add_detail_split_line_max);

        mEtName = (EditText) ViewUtil.findViewById(this, R.id.et_fp_fpbphone_sensor_add_sensor_name);
        mEtNo = (EditText) ViewUtil.findViewById(this, R.id.et_fp_fpbphone_sensor_add_sensor_no);
        mEtDetailAddr = (EditText) ViewUtil.findViewById(this, R.id.et_fp_fpbphone_sensor_add_detail_addr);
        mEtMinValue = (EditText) ViewUtil.findViewById(this, R.id.et_fp_fpbphone_sensor_add_square_value_min);
        mEtMaxValue = (EditText) ViewUtil.findViewById(this, R.id.et_fp_fpbphone_sensor_add_square_value_max);
        mTvMinUnit = (TextView) ViewUtil.findViewById(this, R.id.tv_fp_fpbphone_sensor_add_min_unit);
        mTvMaxUnit = (TextView) ViewUtil.findViewById(this, R.id.tv_fp_fpbphone_sensor_add_max_unit);
        mTvRegionBelong = (TextView) ViewUtil.findViewById(this, R.id.tv_fp_fpbphone_sensor_add_region_belong);
        mTvType = (TextView) ViewUtil.findViewById(this, R.id.tv_fp_fpbphone_sensor_add_sensor_type);
        mIvTypeIcon = (ImageView) ViewUtil.findViewById(this, R.id.iv_fp_fpbphone_activity_sensor_add_detail_type_icon);
    }

    private void showView() {
        // In add mode the region comes from the launch bundle and no request is made until the
        // type field is tapped.
        if (2 == mType) { //添加传感器
            mTvRegionBelong.setText(mRegionName); //区域名称
        } else { //编辑传感器传感器
            isInRequest = true;
            // Both requests run without waiting for each other. Each success callback checks
            // whether the other's data is already present before resolving the parent type.
            mPresenter.getSensorType(mDeviceType); //获取传感器类型
            mPresenter.getSensorAddDetail(mId); //获取传感器详情
            mIvTypeIcon.setVisibility(View.GONE);
            mTvType.setClickable(false);
        }
    }

    @Override
    public void sensorAddDetailSaveSuccess() {
        // Reports success to the launching screen with Cons.RESULT_CODE_DETAIL_OK before closing.
        setResult(Cons.RESULT_CODE_DETAIL_OK);
        finish();
    }

    @Override
    public void getSensorAddDetailSuccess(SensorAddDetailResponse data) {
        if (data != null) {
            // Region and device codes from the server replace the bundle values, so a later save
            // uses them.
            mRegionIndex = data.getRegionIndexCode();
            mDeviceIndex = data.getDeviceIndexCode();
            mSensorType = data.getChannelType();
            mTvRegionBelong.setText(data.getRegionName());
            mEtName.setText(data.getChannelName());
            mEtNo.setText(data.getChannelIndexCode());
            // This gives a provisional label from the device-type dictionary. The loop below
            // replaces it with the list name and sets the parent type when the type list has
            // already loaded.
            mTvType.setText(getSensorTypeStr(data.getChannelType()));
            mEtDetailAddr.setText(data.getPosition());
            if (!TextUtils.isEmpty(data.getMinValue())) {
                mEtMinValue.setText(data.getMinValue());
            }
            if (!TextUtils.isEmpty(data.getMaxValue())) {
                mEtMaxValue.setText(data.getMaxValue());
            }
            // If the type list has not arrived yet, getSensorTypeSuccess does this same lookup
            // later, because isInRequest is true and mSensorType is now set.
            if (mSensorTypeList != null && mSensorTypeList.size() > 0) {
                for (SensorTypeBean item : mSensorTypeList) {
                    if (mSensorType == item.getId()) {
                        mTvType.setText(item.getName());
                        this.mSensorParentId = item.getParentId();
                        showMinMaxView(item.getParentId());
                        setDictLimitDecimals();
                    }
                }
            }
        }
    }

    @Override
    public void getSensorTypeSuccess(List<SensorTypeResponse> data) {
        if (data != null && data.size() > 0) {
            // Flattens the two-level response into parent/child beans. Each child keeps the
            // numeric part of its id after the first four characters, and its parent's parsed id
            // becomes the parent id. For example, an id "xxxx12" becomes 12.
            mSensorTypeList = new LinkedList<>();
            for (SensorTypeResponse item : data) {
                for (SensorTypeResponse temp : item.getChildren()) {
                    SensorTypeBean bean = new SensorTypeBean();
                    //类型编号取第4位之后的部分
                    if(temp.getId().length() < 5 || item.getId().length() < 5){
                        continue;
                    }
                    bean.setId(Integer.parseInt(temp.getId().substring(4)));
                    bean.setParentId(Integer.parseInt(item.getId().substring(4)));
                    bean.setName(temp.getName());
                    mSensorTypeList.add(bean);
                }
            }
            // In add mode the list was requested by a tap, so the picker opens. In edit mode the
            // list is used only to label the stored type.
            if (!isInRequest && mSensorTypeList.size() > 0) { // 点击触发，显示选择框
                showSelectListPopup(mTvType, mSensorTypeList);
            } else if (isInRequest && mSensorType != 0) { //进入页面时，显示已有的传感器类型
                for (SensorTypeBean item : mSensorTypeList) {
                    if (mSensorType == item.getId()) {
                        mTvType.setText(item.getName());
                        this.mSensorParentId = item.getParentId();
                        showMinMaxView(item.getParentId());
                        setDictLimitDecimals();
                    }
                }
            }
        }
    }

    private String getSensorTypeStr(int sensorType) {
        // Maps the channel type through the DEVICETYPE dictionary names. Unmatched values fall
        // back to the number as text, for example 42 becomes "42".
        if (Dict.DEVICETYPE.HOSTTYPE1.getTypeCodeInteger() == sensorType) {
            return getString(Dict.DEVICETYPE.HOSTTYPE1.getTypeName());
        } else if (Dict.DEVICETYPE.HOSTTYPE2.getTypeCodeInteger() == sensorType) {
            return getString(Dict.DEVICETYPE.HOSTTYPE2.getTypeName());
        } else if (Dict.DEVICETYPE.HOSTTYPE3.getTypeCodeInteger() == sensorType) {
            return getString(Dict.DEVICETYPE.HOSTTYPE3.getTypeName());
        } else if (Dict.DEVICETYPE.HOSTTYPE4.getTypeCodeInteger() == sensorType) {
            return getString(Dict.DEVICETYPE.HOSTTYPE4.getTypeName());
        } else if (Dict.DEVICETYPE.HOSTTYPE5.getTypeCodeInteger() == sensorType) {
            return getString(Dict.DEVICETYPE.HOSTTYPE5.getTypeName());
        } else if (Dict.DEVICETYPE.HOSTTYPE8.getTypeCodeInteger() == sensorType) {
            return getString(Dict.DEVICETYPE.HOSTTYPE8.getTypeName());
        }
        return String.valueOf(sensorType);
    }

    @Override
    public void onClick(View view) {
        if (R.id.tv_fp_fpbphone_sensor_add_sensor_type == view.getId()) { //点击传感器类型
            // The list is cached after the first load, so later taps open the picker without a new
            // request. Otherwise getSensorTypeSuccess opens it when the list arrives.
            if (mSensorTypeList != null && mSensorTypeList.size() > 0) {
                showSelectListPopup(mTvType, mSensorTypeList);
            } else {
                mPresenter.getSensorType(mDeviceType);
            }
        }
    }

    /**
     * 显示需要选择的popup
     */
    private void showSelectListPopup(final TextView view, final List<SensorTypeBean> data) {
        // Hides the keyboard so it does not cover the bottom-anchored popup.
        KeyboardUtil.hideSoftInput(this);
        ListDropUpPopup mListDropPopup = new ListDropUpPopup<>(this, data);
        mListDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                // Picking a type updates the chosen type, its parent, the label, the visible rows
                // and the decimal filter together.
                mSensorType = data.get(i).getId();
                mSensorParentId = data.get(i).getParentId();
                view.setText(data.get(i).getName());
                showMinMaxView(data.get(i).getParentId());
                setDictLimitDecimals();
                // Clears values entered under the previous type, whose limits and decimals may
                // differ.
                mEtMinValue.setText("");
                mEtMaxValue.setText("");
            }
        });
        mListDropPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the screen behind the popup to 60% alpha.
        mListDropPopup.backgroundAlpha(0.6f);
    }

    /**
     * 根据传感器类型显示
     */
    private void showMinMaxView(int deviceType) {
        // The argument is a parent type id. Temperature/humidity, electricity and current show
        // only the max row; water pressure, water level and voltage show both.
        if (deviceType == Dict.SENSORTYPE.SENSORTYPE6.getTypeCodeInteger()) {//温湿度
            setMinMaxAndUnit( false, true, getString(R.string.fp_fpbphone_temp_unit));
        } else if (deviceType == Dict.SENSORTYPE.SENSORTYPE7.getTypeCodeInteger()) {//电量
            setMinMaxAndUnit(false, true, getString(R.string.fp_fpbphone_electric_unit));
        } else if (deviceType == Dict.SENSORTYPE.SENSORTYPE8.getTypeCodeInteger()) {//水压
            setMinMaxAndUnit(true, true, getString(R.string.fp_fpbphone_liquid_level_unit));
        } else if (deviceType == Dict.SENSORTYPE.SENSORTYPE9.getTypeCodeInteger()) {//水位
            setMinMaxAndUnit(true, true, getString(R.string.fp_fpbphone_water_gage_unit));
        }else if(deviceType == Dict.SENSORTYPE.SENSORTYPE13.getTypeCodeInteger()){//电流
            setMinMaxAndUnit( false, true,getString(R.string.fp_fpbphone_electric_unit_A));
        }else if(deviceType == Dict.SENSORTYPE.SENSORTYPE14.getTypeCodeInteger()){//电压
            setMinMaxAndUnit( true, true,getString(R.string.fp_fpbphone_voltage_unit));
        } else {
            // Unknown parent types hide both rows and clear the flags, so save skips min/max
            // validation.
            setMinMaxAndUnit(false, false, "");
        }
    }

    /**
     * 设置最大最小值的单位
     *
     * @param minString 单位
     */
    private void setMinMaxAndUnit(boolean isMin, boolean isMax, String minString) {
        // The flags are kept in step with row visibility, so validation checks only the fields the
        // user can see.
        isMinValue = isMin;
        isMaxValue = isMax;
        // Both fields share one unit string.
        mTvMinUnit.setText(minString);
        mTvMaxUnit.setText(minString);
        mLlMinValue.setVisibility(isMinValue ? View.VISIBLE : View.GONE);
        mSplitLineView.setVisibility(isMinValue ? View.VISIBLE : View.GONE);
        mLlMaxValue.setVisibility(isMaxValue ? View.VISIBLE : View.GONE);
        mSplitLineMaxView.setVisibility(isMaxValue ? View.VISIBLE : View.GONE);
    }

    public Double keepTwoDecimal(Double d) {
        // new BigDecimal(double) keeps the exact binary value before rounding half-up to two
        // places. For example, 2.5 stays 2.5.
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
