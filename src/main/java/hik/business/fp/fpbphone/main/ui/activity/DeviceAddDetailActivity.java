/*
 * Collects and saves the details of one device, either a new one (mType 2, with the device number
 * passed in and the type looked up from the model string) or an existing one (mType 1, with the
 * fields loaded by id). The chosen device type, manufacturer and network type are kept as
 * dictionary codes in fields. Picking one resets the ones after it, so the choices must be made in
 * that order. Presenter callbacks fill the form, and the map and sensor screens return a location
 * and a sensor count through onActivityResult. Saving checks the required inputs, asks for
 * confirmation and hands every field to the presenter, whose success callback ends the activity
 * with a result.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.R2;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.common.util.InputUtil;
import hik.business.fp.fpbphone.main.common.util.RxViewClicksUtil;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceAddDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DictResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerDeviceAddDetailComponent;
import hik.business.fp.fpbphone.main.di.module.DeviceAddDetailModule;
import hik.business.fp.fpbphone.main.presenter.DeviceAddDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IDeviceAddDetailContract;
import hik.business.fp.fpbphone.main.ui.view.ListDropUpPopup;
import hik.business.fp.fpbphone.main.ui.view.SelectRegionPopup;
import hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.KeyboardUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.dialog.HuiModalDialog;
import hik.hui.toast.HuiToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, as the click listener for the picker fields and as the listener
 * for reverse geocoding results, so each callback below can be entered from one of these three
 * sources.
 */
public class DeviceAddDetailActivity extends BaseMVPDaggerActivity<DeviceAddDetailPresenter> implements IDeviceAddDetailContract.IDeviceAddDetailView, View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    EditText mEtDeviceName;    //设备名称
    EditText mEtDeviceNo;    //设备ID
    TextView mTvDeviceType;    //设备类型
    TextView mTvNetType;    //联网类型
    TextView mTvCompanyBelong;    //所属厂商
    TextView mTvRegionBelong;    //所属区域
    EditText mEtDetailAddr;    //详细地址
    TextView mTvSensorNum;     //传感器数量
    TextView mTvMapLocation;    //地图坐标
    FrameLayout mFlSensor;    //传感器    仅安检门可添加
    ImageView mIvDel;    //关闭提醒布局
    ImageView mIvTypeIcon;    //设备类型icon
    View mAlpha;    //透明背景
    ImageView mIvNetIcon;    //联网类型icon
    ImageView mIvAutoSensorIcon;    //传感器icon
    private ToolBarOption mToolBarOption;
    /**
     * Dictionary codes of the current choices, where 0 means not chosen. onClick tests for 0
     * before opening the later pickers, and onResume tests the device type for 0 before looking it
     * up by model.
     */
    private int mDeviceType;    //设备类型id
    private int mCompanyType;    //所属厂商id
    private int mNetType;    //联网类型
    /**
     * Sent unchanged on save unless the region popup or the loaded detail replaces it.
     */
    private String mRegionIndex = "root000000";    //所属区域
    /**
     * The default of 2 holds only when no bundle arrives; with a bundle, getInt yields 0 for a
     * missing key, which matches neither branch in showView.
     */
    private int mType = 2;   //1是编辑页，2是新增页
    /**
     * Cached picker lists, null until first fetched; each is reused only under the conditions
     * checked in onClick.
     */
    private List<DictResponse> mDeviceTypList;//设备类型列表
    private List<DictResponse> mCompanyTypList;//厂商列表
    private List<DictResponse> mNetTypList;//通信类型列表
    private String mDeviceModel;//设备型号
    private String mDeviceName;//设备名称
    /**
     * Boxed so that null can mean no sub-type chosen; save refuses while the model row is visible
     * and this is still null.
     */
    private Integer mTypeCode;//设备子类型
    private List<DictResponse> mTypeDate;
    private String mDeviceNo;//设备编码
    LinearLayout mLlTip;    //提醒修改范围布局
    LinearLayout mLlLoraDevice;    //lora设备
    EditText mEtAppeui;    //appeui
    EditText mEtAppSecret;    //appsecret
    private String mAppeui;    //appeui
    private String mAppsecret;    //appsecret
    TextView mTvAutoSensorType;//自带传感器类型
    LinearLayout mLlAutoSensorType;//自带传感器类型布局
    private String mId;    //设备id
    public final static int DEVICETYPE_2 = 4;

    @BindView(R2.id.tv_fpbphone_device_model)
    TextView mTVDeviceModel;

    @BindView(R2.id.ll_fpbphone_device_model)
    LinearLayout mLlDeviceModel;

    @BindView(R2.id.iv_fpbphone_scan_model)
    ImageView mDeviceModelIcon;

    /**
     * Coordinates sent on save. 0 on either axis counts as no location, so no reverse lookup is
     * made and MapActivity gets no start point.
     */
    private double lat;
    private double lng;
    private GeocodeSearch geocoderSearch;
    /**
     * Device type codes allowed on this screen. While it is null, getDeviceTypeSuccess shows no
     * list at all.
     */
    private ArrayList<Integer> mSupportDeviceType;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_device_add_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection graph with a module bound to this view, which supplies mPresenter
        // before init uses it.
        DaggerDeviceAddDetailComponent.builder()
                .appComponent(appComponent)
                .deviceAddDetailModule(new DeviceAddDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on resume only while no device type is set, so a type already set is kept on the
        // return from the map and sensor screens. The response finishes the activity when the
        // model is unknown.
        if (!TextUtils.isEmpty(mDeviceModel) && 0 == mDeviceType)
            mPresenter.getDeviceTypebyNo(mDeviceModel);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        // mDeviceNo defaults to an empty string, so showView never sets null text; mId stays null
        // when "key_id" is absent, as in add mode.
        if (parms != null) {
            mType = parms.getInt("intent_arg1");
            mDeviceModel = parms.getString("device_type");
            mDeviceNo = parms.getString("device_id", "");
            mId = parms.getString("key_id");
            mSupportDeviceType = parms.getIntegerArrayList("list_data");
        }
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        setNeedHeadLayout(true);
    }

    @Override
    protected void init() {
        //标题栏设置
        mToolBarOption = new ToolBarOption().setRightText(getString(R.string.fp_fpbphone_save))
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks run in this order: name, number, type, manufacturer, network
                        // type, then app EUI and secret when that panel shows, then sub-type, then
                        // region. The first empty one shows its toast and stops the save. The
                        // visible texts are checked, not the codes.
                        if (TextUtils.isEmpty(mEtDeviceName.getText().toString())) {
                            HuiToast.showToast(DeviceAddDetailActivity.this, getString(R.string.fp_fpbphone_device_add_hint_device_name));
                            return;
                        }
                        if (TextUtils.isEmpty(mEtDeviceNo.getText().toString())) {
                            HuiToast.showToast(DeviceAddDetailActivity.this, getString(R.string.fp_fpbphone_device_add_input_device_no));
                            return;
                        }
                        if (TextUtils.isEmpty(mTvDeviceType.getText().toString())) {
                            HuiToast.showToast(DeviceAddDetailActivity.this, getString(R.string.fp_fpbphone_device_add_hint_device_type));
                            return;
                        }
                        if (TextUtils.isEmpty(mTvCompanyBelong.getText().toString())) {
                            HuiToast.showToast(DeviceAddDetailActivity.this, getString(R.string.fp_fpbphone_device_add_hint_company_belong));
                            return;
                        }
                        if (TextUtils.isEmpty(mTvNetType.getText().toString())) {
                            HuiToast.showToast(DeviceAddDetailActivity.this, getString(R.string.fp_fpbphone_device_add_hint_net_type));
                            return;
                        }
                        // The two keys are read into fields only here. When the panel is hidden,
                        // the fields keep their last value, which is null after a picker hid the
                        // panel or the loaded value in edit mode.
                        if (mLlLoraDevice.getVisibility() == View.VISIBLE) {
                            mAppeui = mEtAppeui.getText().toString();
                            mAppsecret = mEtAppSecret.getText().toString();
                            if (TextUtils.isEmpty(mAppeui)) {
                                HuiToast.showToast(DeviceAddDetailActivity.this, getString(R.string.fp_fpbphone_device_add_hint_device_appeui));
                                return;
                            }
                            if (TextUtils.isEmpty(mAppsecret)) {
                                HuiToast.showToast(DeviceAddDetailActivity.this, getString(R.string.fp_fpbphone_device_add_hint_device_appsecret));
                                return;
                            }
                        }
                        // The model row is visible only for HOSTTYPE2, so other device types are
                        // never blocked by a missing sub-type.
                        if (mLlDeviceModel.getVisibility() == View.VISIBLE && mTypeCode == null) {
                            HuiToast.showToast(DeviceAddDetailActivity.this, getString(R.string.fp_fpbphone_please_select_type));
                            return;
                        }
                        if (TextUtils.isEmpty(mTvRegionBelong.getText().toString())) {
                            HuiToast.showToast(DeviceAddDetailActivity.this, getString(R.string.fp_fpbphone_device_add_hint_region_belong));
                            return;
                        }
                        if (TextUtils.isEmpty(mTvRegionBelong.getText().toString())) {
                            HuiToast.showToast(DeviceAddDetailActivity.this, getString(R.string.fp_fpbphone_device_add_hint_region_belong));
                            return;
                        }

                        // Nothing is sent until the confirm button is pressed; cancel only closes
                        // the dialog.
                        final HuiModalDialog huiModalDialog = new HuiModalDialog.Build(DeviceAddDetailActivity.this)
                                .setContentText(getString(R.string.fp_fpbphone_is_save_data))
                                .setButtonText(getString(R.string.fp_fpbphone_cancel), getString(R.string.fp_fpbphone_confirm))
                                .setButtonTextColor(getResources().getColor(R.color.fp_fpbphone_color_alpha_70_black), getResources().getColor(R.color.fp_fpbphone_color_main))
                                .setDialogInputVisible(false).build();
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
                                        // mId is null in add mode unless one was passed in. lat
                                        // and lng stay 0 when no location was picked or loaded.
                                        mPresenter.deviceAddDetailSave(
                                                mId
                                                , mNetType
                                                , mEtDeviceNo.getText().toString()
                                                , mEtDeviceName.getText().toString()
                                                , mDeviceType
                                                , mCompanyType
                                                , mEtDetailAddr.getText().toString()
                                                , mRegionIndex
                                                , mAppeui
                                                , mAppsecret
                                                , mTypeCode
                                                , lat
                                                , lng);
                                    }
                                });


                    }
                });
        if (1 == mType) {
            mToolBarOption.setTitle(getString(R.string.fp_fpbphone_device_edit_detail_title));
        } else {
            mToolBarOption.setTitle(getString(R.string.fp_fpbphone_device_add_detail_title));
        }
        setToolBar(mToolBarOption);
        findView();
        initListener();
        showView();

        // Length limits come from Cons constants; the app EUI field uses the 20 limit and the
        // other four use 32.
        InputUtil.setEditTextFilter(mEtDeviceName, Cons.EDITTEXT_MAX_LENGTH_32);
        InputUtil.setEditTextFilter(mEtDeviceNo, Cons.EDITTEXT_MAX_LENGTH_32);
        InputUtil.setEditTextFilter(mEtDetailAddr, Cons.EDITTEXT_MAX_LENGTH_32);
        InputUtil.setEditTextFilter(mEtAppeui, Cons.EDITTEXT_MAX_LENGTH_20);
        InputUtil.setEditTextFilter(mEtAppSecret, Cons.EDITTEXT_MAX_LENGTH_32);
    }

    private void initListener() {
        mTvDeviceType.setOnClickListener(this);
        mTvNetType.setOnClickListener(this);
        mTvCompanyBelong.setOnClickListener(this);
        mTvRegionBelong.setOnClickListener(this);
        mFlSensor.setOnClickListener(this);
        mIvDel.setOnClickListener(this);
        mTvAutoSensorType.setOnClickListener(this);
        mTvMapLocation.setOnClickListener(this);

        // Model-row taps go through RxViewClicksUtil rather than onClick. A network type must be
        // chosen first, and the three current codes are sent so the offered sub-types depend on
        // all earlier choices.
        RxViewClicksUtil.getInstance().click(mTVDeviceModel, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (TextUtils.isEmpty(mTvNetType.getText().toString().trim())) {
                    HuiToast.showToast(getApplicationContext(), getString(R.string.fp_fpbphone_device_add_please_select_community_type));
                    return;
                }
                // Capacity 3 fits the three entries put below.
                Map<String, Integer> map = new HashMap<>(3);
                map.put("communicationType", mNetType);
                map.put("deviceType", mDeviceType);
                map.put("manufacturer", mCompanyType);
                mPresenter.querySelectType(map);

            }
        });
    }

    /**
     * Each cast must match the view type in the layout, or findView throws ClassCastException.
     */
    private void findView() {
        mEtDeviceName = (EditText) ViewUtil.findViewById(this, R.id.et_fp_fpbphone_device_add_device_name);
        mEtDeviceNo = (EditText) ViewUtil.findViewById(this, R.id.et_fp_fpbphone_device_add_device_no);
        mTvDeviceType = (TextView) ViewUtil.findViewById(this, R.id.tv_fp_fpbphone_device_add_device_type);
        mTvNetType = (TextView) ViewUtil.findViewById(this, R.id.tv_fp_fpbphone_device_add_net_type);
        mTvCompanyBelong = (TextView) ViewUtil.findViewById(this, R.id.tv_fp_fpbphone_device_add_company_belong);
        mTvRegionBelong = (TextView) ViewUtil.findViewById(this, R.id.tv_fp_fpbphone_device_add_region_belong);
        mEtDetailAddr = (EditText) ViewUtil.findViewById(this, R.id.et_fp_fpbphone_device_add_detail_addr);
        mTvSensorNum = (TextView) ViewUtil.findViewById(this, R.id.tv_fp_fpbphone_device_add_sensor);
        mTvMapLocation = (TextView) ViewUtil.findViewById(this, R.id.tv_fp_fpbphone_device_add_map_location);
        mFlSensor = (FrameLayout) ViewUtil.findViewById(this, R.id.fl_fpbphone_device_add_detail_sensor);
        mIvDel = (ImageView) ViewUtil.findViewById(this, R.id.iv_fp_fpbphone_device_add_detail_cancel);
        mIvTypeIcon = (ImageView) ViewUtil.findViewById(this, R.id.iv_fp_fpbphone_device_add_device_type_icon);
        mLlTip = (LinearLayout) ViewUtil.findViewById(this, R.id.ll_fp_fpbphone_device_add_detail_tip);
        mAlpha = (View) ViewUtil.findViewById(this, R.id.fp_fpbphone_device_add_alpha);
        mLlLoraDevice = (LinearLayout) ViewUtil.findViewById(this, R.id.ll_fp_fpbphone_device_add_detail_lora);
        mEtAppeui = (EditText) ViewUtil.findViewById(this, R.id.et_fp_fpbphone_device_add_appeui);
        mEtAppSecret = (EditText) ViewUtil.findViewById(this, R.id.et_fp_fpbphone_device_add_device_appsecret);
        mLlAutoSensorType = (LinearLayout) ViewUtil.findViewById(this, R.id.ll_fp_fpbphone_device_add_auto_sensor_type);
        mTvAutoSensorType = (TextView) ViewUtil.findViewById(this, R.id.tv_fp_fpbphone_device_add_auto_sensor_type);
        mIvNetIcon = (ImageView) ViewUtil.findViewById(this, R.id.iv_fp_fpbphone_device_add_net_type_icon);
        mIvAutoSensorIcon = (ImageView) ViewUtil.findViewById(this, R.id.iv_fp_fpbphone_device_add_auto_sensor_icon);

    }

    private void showView() {
        // In add mode the passed number is prefilled and the type picker stays tappable. In edit
        // mode the detail is loaded and the type, network and sensor-type pickers are locked. The
        // manufacturer picker stays open, and choosing a manufacturer later clears the network
        // type and makes it tappable again.
        if (2 == mType) {
            mEtDeviceNo.setText(mDeviceNo);
            mTvDeviceType.setClickable(true);
        } else if (1 == mType) {
            //查询数据
            mPresenter.getDeviceAddDetail(mId);
            mIvTypeIcon.setVisibility(View.GONE);
            mIvNetIcon.setVisibility(View.GONE);
            mIvAutoSensorIcon.setVisibility(View.GONE);
            mTvDeviceType.setClickable(false);
            mTvNetType.setClickable(false);
            mTvAutoSensorType.setClickable(false);
        }
    }

    @Override
    public void deviceAddDetailSaveSuccess() {
        // The result code tells the caller a save happened before this screen closes.
        setResult(Cons.RESULT_CODE_DETAIL_OK);
        finish();
    }

    @Override
    public void getDeviceAddDetailSuccess(DeviceAddDetailResponse data) {
        // A null response leaves the form untouched. The codes are copied into fields so the
        // pickers and save use the stored values.
        if (data != null) {
            mDeviceType = data.getDeviceType();
            mCompanyType = data.getManufacturer();
            mNetType = data.getCommunicationType();
            mRegionIndex = data.getRegionIndexCode();
            mAppeui = data.getAppEui();
            mAppsecret = data.getAppKey();
            //赋值
            mEtDeviceName.setText(data.getDeviceName());
            mEtDeviceNo.setText(data.getDeviceIndexCode());
            mTvDeviceType.setText(Dict.getDeviceTypeStr(data.getDeviceType()));
            // Without a stored sub-type, mTypeCode stays null and save will demand one for
            // HOSTTYPE2.
            if (data.getSelectType() != null) {
                mTypeCode = data.getSelectType();
                mTVDeviceModel.setText(DisplayUtil.getTypebyCode(this, data.getSelectType()));

            }

            mTvNetType.setText(DisplayUtil.getDeviceCommunicationTypeStr(this, data.getCommunicationType()));
            mTvCompanyBelong.setText(DisplayUtil.getDeviceManufacturerStr(this, data.getManufacturer()));
            mTvRegionBelong.setText(data.getRegionName());
            mEtDetailAddr.setText(data.getPosition());
            // When loading, the key panel needs network code 4000204 and both keys non-empty. The
            // picker rule in showSelectListPopup instead checks the device type.
            if (mNetType == 4000204 && !TextUtils.isEmpty(mAppeui) && !TextUtils.isEmpty(mAppsecret)) {
                mLlLoraDevice.setVisibility(View.VISIBLE);
                mEtAppeui.setText(mAppeui);
                mEtAppSecret.setText(mAppsecret);
            } else {
                mLlLoraDevice.setVisibility(View.GONE);
            }
            if (data.getDeviceType() == Dict.DEVICETYPE.HOSTTYPE2.getTypeCodeInteger()) {
                mLlDeviceModel.setVisibility(View.VISIBLE);
            } else {
                mLlDeviceModel.setVisibility(View.GONE);
            }
            //仅安检门可添加传感器
            if (data.getDeviceType() == Dict.DEVICETYPE.HOSTTYPE2.getTypeCodeInteger() || data.getDeviceType() == Dict.DEVICETYPE.HOSTTYPE3.getTypeCodeInteger()) {
                mFlSensor.setVisibility(View.VISIBLE);
                mTvSensorNum.setText(String.valueOf(data.getChannelCount()));
            }
            // A stored location is turned into an address text only when both coordinates are
            // non-zero.
            if (data.getMbsResourceDTO() != null) {
                lat = data.getMbsResourceDTO().getLatitude();
                lng = data.getMbsResourceDTO().getLongitude();
                if (lat != 0D && lng != 0D) {
                    geocoderAddr(lat, lng);
                }
            }
        }
    }

    private void geocoderAddr(double lat, double lng) {
        // Runs an asynchronous reverse lookup within a 500 radius in the AMap coordinate system;
        // the answer arrives in onRegeocodeSearched. Each call makes a new GeocodeSearch.
        LatLonPoint latLng = new LatLonPoint(lat, lng);
        geocoderSearch = new GeocodeSearch(getApplicationContext());
        geocoderSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery query = new RegeocodeQuery(latLng, 500, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void getDeviceTypeSuccess(List<DictResponse> data) {
        //设备类型
        if (data != null && mSupportDeviceType != null) {
            mDeviceTypList = new LinkedList<>();
            for (DictResponse item : data) {
                for (Integer local : mSupportDeviceType) {
                    if (local.intValue() == item.getDictCode()) {
                        mDeviceTypList.add(item);
                    }
                }
            }
            showSelectListPopup(1, mTvDeviceType, mDeviceTypList);
        }
    }

    @Override
    public void getDeviceTypebyNoSuccess(List<DictResponse> data) {
        // Only the first entry is used. An empty list or a blank name means the model is unknown,
        // and the screen closes.
        if (data != null && !data.isEmpty()) {
            if (!TextUtils.isEmpty(data.get(0).getDictName())) {
                mDeviceType = data.get(0).getDictCode();
                mTvDeviceType.setText(data.get(0).getDictName());
            } else {
                HuiToast.showToast(getApplicationContext(), getString(R.string.fp_fpbphone_scan_undefine));
                finish();
            }
        } else {
            HuiToast.showToast(getApplicationContext(), getString(R.string.fp_fpbphone_scan_undefine));
            finish();
        }


    }


    @Override
    public void getManufacturerTypeSuccess(List<DictResponse> data) {
        //所属厂商
        if (data != null) {
            mCompanyTypList = data;
            showSelectListPopup(2, mTvCompanyBelong, mCompanyTypList);
        }
    }

    @Override
    public void getCommuncationTypeSuccess(List<DictResponse> data) {
        //联网类型
        if (data != null) {
            mNetTypList = data;
            showSelectListPopup(3, mTvNetType, mNetTypList);
        }
    }

    @Override
    public void querySelectTypeSuccess(List<DictResponse> data) {
        //设备子类型
        if (data != null) {
            mTypeDate = data;
            showSelectListPopup(4, mTVDeviceModel, data);
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id. The model row is absent here because it has its own Rx click
        // handler.
        int id = view.getId();
        if (R.id.tv_fp_fpbphone_device_add_device_type == id) {
            // The device type list depends on no earlier choice, so once loaded it is always
            // reused.
            if (mDeviceTypList != null) {
                showSelectListPopup(1, mTvDeviceType, mDeviceTypList);
            } else {
                mPresenter.getDeviceType();
            }

        } else if (R.id.tv_fp_fpbphone_device_add_company_belong == id) {
            // Enforces the order: type before manufacturer, and both before network type.
            if (0 == mDeviceType) {
                HuiToast.showToast(this, getString(R.string.fp_fpbphone_device_add_select_device_type));
                return;
            }
            if (mCompanyType != 0 && mCompanyTypList != null) {
                showSelectListPopup(2, mTvCompanyBelong, mCompanyTypList);
            } else {
                mPresenter.getManufacturerType(mDeviceType);
            }

        } else if (R.id.tv_fp_fpbphone_device_add_net_type == id) {
            if (0 == mDeviceType || 0 == mCompanyType) {
                HuiToast.showToast(this, getString(R.string.fp_fpbphone_device_add_select_device_and_company_type));
                return;
            }
            if (mNetType != 0 && mNetTypList != null) {
                showSelectListPopup(3, mTvNetType, mNetTypList);
            } else {
                mPresenter.getCommuncationType(mDeviceType, mCompanyType);
            }

        } else if (R.id.tv_fp_fpbphone_device_add_region_belong == id) {
            // The region popup is anchored on the region text. Its callback stores the index code
            // used on save and shows a null name as empty.
            SelectRegionManager.getInstance().showSelectRegionPopup(this, 2, true,
                    findViewById(R.id.tv_fp_fpbphone_device_add_region_belong),
                    new SelectRegionPopup.OnItemSelectedRegionener() {
                        @Override
                        public void onClick(String regionIndexCode, String regionName) {
                            mRegionIndex = regionIndexCode;
                            mTvRegionBelong.setText(regionName == null ? "" : regionName);
                        }
                    },
                    new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                        }
                    });


        } else if (R.id.fl_fpbphone_device_add_detail_sensor == id) {
            // The sensor screen gets the number passed in at start, not the text typed in the
            // number field. Its count comes back under REQUEST_CODE_DETAIL.
            Bundle bundle = new Bundle();
            bundle.putString("region_code", mRegionIndex);
            bundle.putString("region_name", mTvRegionBelong.getText().toString());
            bundle.putString("device_id", mDeviceNo);
            bundle.putInt("device_type", mDeviceType);
            JumpUtil.startForResult(DeviceAddDetailActivity.this, SensorAddListActivity.class, Cons.REQUEST_CODE_DETAIL, bundle);
        } else if (R.id.iv_fp_fpbphone_device_add_detail_cancel == id) {
            mLlTip.setVisibility(View.GONE);
        } else if (R.id.tv_fp_fpbphone_device_add_map_location == id) {
            // Coordinates are passed as strings only when both are set, so the map opens without a
            // start point otherwise.
            Bundle bundle = new Bundle();
            if (lat != 0D && lng != 0D) {
                bundle.putString("intent_lat", "" + lat);
                bundle.putString("intent_lon", "" + lng);
            }
            JumpUtil.startForResult(this, MapActivity.class, 22, bundle);
        }

    }

    /**
     * type selects what a pick updates: 1 device type, 2 manufacturer, 3 network type, 4 sub-type.
     * The keyboard is hidden first so the popup is not covered.
     */
    private void showSelectListPopup(int type, TextView view, List<DictResponse> data) {
        KeyboardUtil.hideSoftInput(this);
        ListDropUpPopup mListDropPopup = new ListDropUpPopup(DeviceAddDetailActivity.this, data);
        mListDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Changing the device type clears the manufacturer, network type and sensor type
                // that depended on it. For example, if HOSTTYPE2, a manufacturer and a network
                // were chosen and HOSTTYPE3 is then picked, both codes become 0 and their texts
                // are emptied.
                if (1 == type) {
                    mDeviceType = data.get(position).getDictCode();
                    mCompanyType = 0;
                    mNetType = 0;
                    mTvCompanyBelong.setText("");
                    mTvNetType.setText("");
                    mTvAutoSensorType.setText("");
                    //只有脉冲式安检门才有设备子类型
                    if (mDeviceType == Dict.DEVICETYPE.HOSTTYPE2.getTypeCodeInteger()) {
                        mLlDeviceModel.setVisibility(View.VISIBLE);
                    } else {
                        mLlDeviceModel.setVisibility(View.GONE);
                    }
                } else if (2 == type) {
                    mCompanyType = data.get(position).getDictCode();
                    // A new manufacturer clears the network type, because the network list is
                    // fetched per device type and manufacturer.
                    mNetType = 0;
                    mTvNetType.setText("");
                    mTvNetType.setClickable(true);
                } else if (3 == type) {
                    mNetType = data.get(position).getDictCode();
                    mTvAutoSensorType.setText("");
                } else if (4 == type) {

                        mTypeCode = data.get(position).getDictCode();
                    mTVDeviceModel.setText(data.get(position).getDictName());
                }
                // Clears the select flag on every entry but the picked one, so a reused cached
                // list does not keep older picks flagged.
                resetSelectData(position, data);
                view.setText(data.get(position).getDictName());
                // After any pick, the key panel shows only for HOSTTYPE2 or HOSTTYPE3 with network
                // code 4000204. Otherwise the keys are set to null so save sends none. For
                // example, HOSTTYPE3 plus 4000204 shows the panel, and a later manufacturer pick
                // resets mNetType to 0, which hides it and drops the keys.
                if (((mDeviceType == Dict.DEVICETYPE.HOSTTYPE2.getTypeCodeInteger()) || (mDeviceType == Dict.DEVICETYPE.HOSTTYPE3.getTypeCodeInteger())) && mNetType == 4000204) {
                    mLlLoraDevice.setVisibility(View.VISIBLE);
                } else {
                    mAppeui = null;
                    mAppsecret = null;
                    mLlLoraDevice.setVisibility(View.GONE);
                }

            }
        });
        // Shown at the bottom of the window that holds the name field, then the background is
        // dimmed to 0.6 alpha.
        mListDropPopup.showAtLocation(mEtDeviceName, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mListDropPopup.backgroundAlpha(0.6f);
    }

    private void resetSelectData(int position, List<DictResponse> data) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect() && i != position) {
                data.get(i).setSelect(false);
            }
        }
    }

    /**
     * Maps a model string to a device type code by exact, case-sensitive match, and returns 0 for
     * any other string. A null model throws NullPointerException in the string switch.
     */
    private int getDeviceType(String model) {
        switch (model) {
            //脉冲式主机
            case "NP-FCT100":
                return Dict.DEVICETYPE.HOSTTYPE1.getTypeCodeInteger();

            //脉冲式安检门
            case "NP-FDC240":
            case "NP-FDC241":
            case "NP-FDC243":
                return Dict.DEVICETYPE.HOSTTYPE2.getTypeCodeInteger();

            //三代机安检门
            case "NP-FSC201":
            case "NP-FSC201-N":
            case "NP-FSC201-G":
                return Dict.DEVICETYPE.HOSTTYPE3.getTypeCodeInteger();
            case "JT-HK100-N":
                return Dict.DEVICETYPE.HOSTTYPE4.getTypeCodeInteger();
            case "NP-FDY100-N":
                return Dict.DEVICETYPE.HOSTTYPE5.getTypeCodeInteger();
            case "NP-FTC100":
            case "NP-FTC100-G":
            case "DS-3LGR408-O":
                return Dict.DEVICETYPE.HOSTTYPE8.getTypeCodeInteger();

            default:
                return 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sensor count is read from "intent_arg1" and defaults to 0 when absent.
        if (Cons.REQUEST_CODE_DETAIL == requestCode && Cons.RESULT_CODE_DETAIL_OK == resultCode) {
            int sensorNum = data.getIntExtra("intent_arg1", 0);
            mTvSensorNum.setText(String.valueOf(sensorNum));
        }
        // A map result is recognised by its result code alone, whatever the request code. The
        // returned address is shown as is, without a reverse lookup, and non-numeric coordinate
        // strings would throw NumberFormatException.
        if (resultCode == MapActivity.RESULT_CODE_LOCATION_OK) {
            lat = Double.parseDouble(data.getStringExtra("intent_lat"));
            lng = Double.parseDouble(data.getStringExtra("intent_lon"));
            String address = data.getStringExtra("intent_arg1");
            mTvMapLocation.setText(address);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the region popup that the shared manager holds, so it does not outlive this
        // screen.
        SelectRegionManager.getInstance().destroyPopup();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A null result or address leaves the current text. The status code in i is not checked.
        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
            String mAddr = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            mTvMapLocation.setText(mAddr);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
