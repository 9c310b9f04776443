/*
 * Lets the user build a filter for a judge list and hands it back as the activity result. An
 * optional JudgeListBody from the launch Bundle pre-fills the form. The user picks handling
 * status, enterprise, system and device type from bottom popups, types an alarm source and a
 * device code, and sets three alarm counts. init builds the status list and an empty enterprise
 * list, applies the incoming filter, asks the presenter for enterprises and wires the click
 * handlers. The selections live in handleStatus, mUintIndex, ownSystemId and mDeviceType, which
 * the popups, reset and confirm all share; null in any of them means that criterion is not set.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.R2;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.common.util.RxViewClicksUtil;
import hik.business.fp.fpbphone.main.data.bean.JudgeStatusBean;
import hik.business.fp.fpbphone.main.data.bean.request.JudgeListBody;
import hik.business.fp.fpbphone.main.data.bean.response.DictResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.JudgeDetailResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerJudgeDetailComponent;
import hik.business.fp.fpbphone.main.di.module.JudgeDetailModule;
import hik.business.fp.fpbphone.main.presenter.IJudgeDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IJudegeDetailContract;
import hik.business.fp.fpbphone.main.ui.fragment.JudgeEquipmentFragment;
import hik.business.fp.fpbphone.main.ui.view.ListDropUpPopup;
import hik.business.fp.fpbphone.main.ui.view.PlusSubtractNumView;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.KeyboardUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选界面
 */
public class JudgeFilterActivity extends BaseMVPDaggerActivity<IJudgeDetailPresenter> implements
        IJudegeDetailContract.IjudgeDetailView {


    /**
     * Bundle key for the incoming filter; the result goes back under JudgeEquipmentFragment.DATA
     * instead.
     */
    public static final String FLITERDATA = "fliterdata";
    /**
     * ButterKnife binds these views from activity_judge_filter; each TextView selector opens a
     * popup and each PlusSubtractNumView holds one alarm count.
     */
    @BindView(R2.id.tv_fp_fpbphone_judge_filter_status)
    TextView tvFpFpbphoneJudgeFilterStatus;
    @BindView(R2.id.iv_fp_fpbphone_judge_filter_statu_icon)
    ImageView ivFpFpbphoneJudgeFilterStatuIcon;
    @BindView(R2.id.et_fp_fpbphone_judge_filter_alarm_source)
    EditText etFpFpbphoneJudgeFilterAlarmSource;
    @BindView(R2.id.et_fp_fpbphone_device_add_device_name)
    EditText etFpFpbphoneDeviceAddDeviceName;
    @BindView(R2.id.tv_fp_fpbphone_judge_filter_unit)
    TextView tvFpFpbphoneJudgeFilterUnit;
    @BindView(R2.id.iv_fp_fpbphone_judge_filter_unit_icon)
    ImageView ivFpFpbphoneJudgeFilterUnitIcon;
    @BindView(R2.id.tv_fp_fpbphone_judge_filter_system)
    TextView tvFpFpbphoneJudgeFilterSystem;
    @BindView(R2.id.iv_fp_fpbphone_judge_filter_system_icon)
    ImageView ivFpFpbphoneJudgeFilterSystemIcon;
    @BindView(R2.id.tv_fp_fpbphone_judge_filter_type)
    TextView tvFpFpbphoneJudgeFilterType;
    @BindView(R2.id.iv_fp_fpbphone_judge_filter_type_icon)
    ImageView ivFpFpbphoneJudgeFilterTypeIcon;
    @BindView(R2.id.psv_alarm_all_num)
    PlusSubtractNumView psvAlarmAllNum;
    @BindView(R2.id.psv_alarm_unconfirm_num)
    PlusSubtractNumView psvAlarmUnconfirmNum;
    @BindView(R2.id.psv_alarm_confirm_num)
    PlusSubtractNumView psvAlarmConfirmNum;
    @BindView(R2.id.fp_fpbphone_pop_txt_reset)
    TextView fpFpbphonePopTxtReset;
    @BindView(R2.id.fp_fpbphone_pop_txt_confirm)
    TextView fpFpbphonePopTxtConfirm;

    /**
     * Null when the Bundle lacks it; only setFilterView reads it, since confirm builds a fresh
     * body.
     */
    private JudgeListBody mFilterData;//过滤列表参数
    private List<JudgeStatusBean> mStatusList;//处理状态项list
    /**
     * Null means no status filter; otherwise a code from mStatusList or from the incoming filter.
     */
    private Integer handleStatus;//处理状态

    private List<EnterpriseListResponse> mEnterpriseList;//企业(单位)的list
    /**
     * Null means no enterprise chosen; getUnitName turns it into a display name by matching
     * indexCode.
     */
    private String mUintIndex;//企业(单位)的选中索引:企业的indexCode

    /**
     * Loaded from Dict on the first system click and then kept for the cached popup.
     */
    private List<DictResponse> sysData;
    /**
     * The chosen entry's dictCode, or null when no system is set.
     */
    private Integer ownSystemId;//系统id 索引

    private List<DictResponse> mDeviceList; // 设备类型list
    /**
     * The chosen entry's dictValue as a string; setFilterView parses it back to an int for the
     * label.
     */
    private String mDeviceType; // 设备类型id 索引

    /**
     * Both popups are built on first use and then reused, while the enterprise and device type
     * popups are rebuilt on every click.
     */
    private ListDropUpPopup mListDropPopup; //处理状态弹框
    private ListDropUpPopup mSysDropPopup;//系统


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_judge_filter;
    }

    /**
     * parms may be null, which leaves mFilterData null, so the form opens empty.
     */
    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            mFilterData = (JudgeListBody) parms.getSerializable(FLITERDATA);
        }
    }

    /**
     * 用传递过来的过滤数据初始化筛选界面中的数据.
     */
    private void setFilterView() {
        // Without an incoming filter every field keeps its layout default.
        if (mFilterData == null) {
            return;
        }

        handleStatus = mFilterData.getHandleStatus(); // 2:待处理 5:处置中 1:已处理
        if (handleStatus != null) {
            tvFpFpbphoneJudgeFilterStatus.setText(DisplayUtil.getDealStatus(getApplicationContext(), handleStatus));
        }

        if (mFilterData.getResourceName() != null) {
            etFpFpbphoneJudgeFilterAlarmSource.setText(mFilterData.getResourceName()); // 告警源
        }

        if (mFilterData.getDeviceCode() != null) {
            etFpFpbphoneDeviceAddDeviceName.setText(mFilterData.getDeviceCode()); // 设备名称
        }

        // At this point the list is still the empty one from initView, so getUnitName returns null
        // and the label stays blank until getAuthEnterpriseListSuccess resolves this indexCode.
        mUintIndex = mFilterData.getRegionIndexCompany(); // 单位id

        tvFpFpbphoneJudgeFilterUnit.setText(getUnitName());

        ownSystemId = mFilterData.getOwnSystem(); // 系统id
        if (ownSystemId != null) {
            tvFpFpbphoneJudgeFilterSystem.setText(Dict.getSystemName(ownSystemId));
        }

        mDeviceType = mFilterData.getDeviceType();  //设备类型
        if (!TextUtils.isEmpty(mDeviceType)) {
            // mDeviceType must be a decimal integer string here; otherwise Integer.valueOf throws
            // NumberFormatException.
            tvFpFpbphoneJudgeFilterType.setText(Dict.getDeviceTypeStr(Integer.valueOf(mDeviceType)));
        }

        if (mFilterData.getHistoryAlarmCount() != null) {
            // Appending an empty string turns the Integer into text, so 3 becomes "3".
            psvAlarmAllNum.getEt().setText(mFilterData.getHistoryAlarmCount() + "");
        }

        if (mFilterData.getUnconfirmedCount() != null) {
            psvAlarmUnconfirmNum.getEt().setText(mFilterData.getUnconfirmedCount() + "");
        }

        if (mFilterData.getConfirmedCount()!=null){
            psvAlarmConfirmNum.getEt().setText(mFilterData.getConfirmedCount()+"");
        }
    }

    /**
     * 返回 数据 mUintIndex 与 mEnterpriseList 集合 中的匹配一致的企业(单位)的名称 name 元素项
     * @return 企业(单位)的名称 name
     */
    private String getUnitName() {
        // Returns null if either value is missing. Otherwise it scans the list in order and the
        // first bean whose indexCode equals mUintIndex supplies the name; TextUtils.equals
        // tolerates null codes, and the result is null if nothing matches.
        if (mEnterpriseList == null || mUintIndex == null) {
            return null;
        }
        for (EnterpriseListResponse bean : mEnterpriseList) {
            if (TextUtils.equals(bean.getIndexCode(), mUintIndex)) {
                return bean.getName();
            }
        }
        return null;
    }

    @Override
    protected void init() {
        // initView runs first so the empty enterprise list and the incoming values are in place
        // before the enterprise callback replaces the list and fills in the unit name.
        initView();

        initNet();

        initClick();
    }

    /**
     * 调用获取所属企业(单位)的接口
     * */
    private void initNet() {
        // The result arrives in getAuthEnterpriseListSuccess.
        mPresenter.getAuthEnterpriseList();
    }

    /**
     * 初始化界面的点击事件
     * */
    private void initClick() {

        // 待处理的告警类型
        RxViewClicksUtil.getInstance().click(tvFpFpbphoneJudgeFilterStatus, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showStatusListPopup(); // 弹出待处理告警类型框
            }
        });
        // 所属企业(单位)
        RxViewClicksUtil.getInstance().click(tvFpFpbphoneJudgeFilterUnit, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mEnterpriseList != null) { // 如果list已经存在
                    showEnterprisePopup(); // 弹出企业(单位)名称列表框
                } else { // 如果本地没有保存所属企业(单位)数据，则请求接口获取
                    mPresenter.getAuthEnterpriseList(); // 请求接口获取所属企业(单位)
                }
            }
        });
        // 所属系统
        RxViewClicksUtil.getInstance().click(tvFpFpbphoneJudgeFilterSystem, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The list is loaded lazily; if Dict returns null, no popup is shown and the next
                // click tries again.
                if (sysData == null) {
                    sysData = Dict.getSystemList();
                }
                if (sysData != null) {
                    showSelectListPopup();
                }
            }
        });

        // 设备类型
        RxViewClicksUtil.getInstance().click(tvFpFpbphoneJudgeFilterType, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A list already delivered by getDeviceTypeSuccess is used as it is.
                if (mDeviceList == null) {
                    mDeviceList = Dict.getDeviceTypeList();
                }
                if (mDeviceList != null) {
                    showDeviceTypePopup();
                }
            }
        });

        // 重置
        RxViewClicksUtil.getInstance().click(fpFpbphonePopTxtReset, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                reset();
            }
        });

        //完成
        RxViewClicksUtil.getInstance().click(fpFpbphonePopTxtConfirm, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A new JudgeListBody is built from the current fields rather than editing
                // mFilterData, so criteria the user cleared are absent from the result.
                Intent intent = new Intent();
                JudgeListBody data = new JudgeListBody();
                data.setHandleStatus(handleStatus);
                // Whitespace-only input trims to empty and leaves resourceName unset; the device
                // code below follows the same rule.
                String alarmSource = etFpFpbphoneJudgeFilterAlarmSource.getText().toString().trim();
                if (!TextUtils.isEmpty(alarmSource)) {
                    data.setResourceName(alarmSource);
                }
                String deviceName = etFpFpbphoneDeviceAddDeviceName.getText().toString().trim();
                if (!TextUtils.isEmpty(deviceName)) {
                    data.setDeviceCode(deviceName);
                }
                // Null selections are copied as null, meaning that criterion is not applied.
                data.setRegionIndexCompany(mUintIndex);
                data.setOwnSystem(ownSystemId);
                data.setDeviceType(mDeviceType);
                data.setHistoryAlarmCount(psvAlarmAllNum.getNum());
                data.setUnconfirmedCount(psvAlarmUnconfirmNum.getNum());
                data.setConfirmedCount(psvAlarmConfirmNum.getNum());
                // The caller reads the filter under JudgeEquipmentFragment.DATA, RESULT_OK marks
                // it as chosen, and finish closes the screen.
                intent.putExtra(JudgeEquipmentFragment.DATA, data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 恢复初始值
     */
    private void reset() {
        // Each selector gets empty text plus its placeholder hint, and its backing field is nulled
        // so confirm sends nothing for it; mFilterData is left unchanged.
        tvFpFpbphoneJudgeFilterStatus.setText("");
        tvFpFpbphoneJudgeFilterStatus.setHint(getString(R.string.fp_fpbphone_judge_filter_select));
        handleStatus = null;
        etFpFpbphoneJudgeFilterAlarmSource.setText("");
        etFpFpbphoneJudgeFilterAlarmSource.setHint(getString(R.string.fp_fpbphone_judge_filter_input));
        etFpFpbphoneDeviceAddDeviceName.setText("");
        etFpFpbphoneDeviceAddDeviceName.setHint(getString(R.string.fp_fpbphone_judge_filter_input));
        tvFpFpbphoneJudgeFilterUnit.setText("");
        tvFpFpbphoneJudgeFilterUnit.setHint(getString(R.string.fp_fpbphone_judge_filter_select));
        mUintIndex = null;
        tvFpFpbphoneJudgeFilterSystem.setText("");
        tvFpFpbphoneJudgeFilterSystem.setHint(getString(R.string.fp_fpbphone_judge_filter_select));
        ownSystemId = null;
        tvFpFpbphoneJudgeFilterType.setText("");
        tvFpFpbphoneJudgeFilterType.setHint(getString(R.string.fp_fpbphone_judge_filter_select));
        mDeviceType = null;
        psvAlarmAllNum.reset();
        psvAlarmUnconfirmNum.reset();
        psvAlarmConfirmNum.reset();
    }

    /**
     * 初始化数据
     * */
    private void initView() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_fliter)));

        // Codes follow popup order (index 0 is 2, index 1 is 5, index 2 is 1), so tapping the
        // second row sets handleStatus to 5.
        mStatusList = new ArrayList<>(3); // 待处理 处置中 已处理 三种状态
        mStatusList.add(new JudgeStatusBean(2, getString(R.string.fp_fpbphone_deal_none)));
        mStatusList.add(new JudgeStatusBean(5, getString(R.string.fp_fpbphone_deal_doing)));
        mStatusList.add(new JudgeStatusBean(1, getString(R.string.fp_fpbphone_deal_done)));

        // Starts empty rather than null, so getUnitName can run before the real list arrives and
        // simply returns null.
        mEnterpriseList = new ArrayList<>(); // 待判定的设备 里 所属企业(单位)list

        // Null so the first type click loads from Dict, unless getDeviceTypeSuccess fills it
        // first.
        mDeviceList = null; // 设备类型list

        setFilterView(); // 用传递过来的过滤数据初始化筛选界面中的数据
    }

    /**
     * 弹出所属系统dialog
     */
    private void showSelectListPopup() {
        KeyboardUtil.hideSoftInput(this);
        // A tap maps its index back into sysData and sets both the label and ownSystemId.
        if (mSysDropPopup == null) {
            mSysDropPopup = new ListDropUpPopup<>(this, sysData);
            mSysDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
                @Override
                public void onClick(int index) {
                    tvFpFpbphoneJudgeFilterSystem.setText(sysData.get(index).getDictName());
                    ownSystemId = sysData.get(index).getDictCode();
                }
            });
        }
        // Shown at the bottom of the window, centred horizontally, with zero offsets.
        mSysDropPopup.showAtLocation(tvFpFpbphoneJudgeFilterSystem, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mSysDropPopup.backgroundAlpha(0.6f);
    }


    /**
     * 弹出处理状态dialog (待处理, 处置中, 已处理)
     */
    private void showStatusListPopup() {
        KeyboardUtil.hideSoftInput(this);
        // A tap stores the bean's status code and shows its name.
        if (mListDropPopup == null) {
            mListDropPopup = new ListDropUpPopup<>(this, mStatusList);

            mListDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
                @Override
                public void onClick(int index) {
                    JudgeStatusBean selectBean = mStatusList.get(index);
                    handleStatus = selectBean.getStatus();
                    tvFpFpbphoneJudgeFilterStatus.setText(selectBean.getName());
                }
            });
        }
        mListDropPopup.showAtLocation(tvFpFpbphoneJudgeFilterStatus, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mListDropPopup.backgroundAlpha(0.6f); //设置透明度
    }

    /**
     * 弹出企业(单位)dialog
     */
    private void showEnterprisePopup() {
        KeyboardUtil.hideSoftInput(this);
        // A new popup on each click lists the current mEnterpriseList, including one the presenter
        // has replaced; this local shadows the field of the same name.
        ListDropUpPopup mListDropPopup = new ListDropUpPopup<>(this, mEnterpriseList);
        mListDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
            @Override
            public void onClick(int index) {
                tvFpFpbphoneJudgeFilterUnit.setText(mEnterpriseList.get(index).getName());
                // Confirm sends the indexCode, not the name, as regionIndexCompany.
                mUintIndex = mEnterpriseList.get(index).getIndexCode();
            }
        });
        mListDropPopup.showAtLocation(tvFpFpbphoneJudgeFilterUnit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mListDropPopup.backgroundAlpha(0.6f); //设置透明度
    }

    /**
     * 弹出设备类型
     */
    private void showDeviceTypePopup() {
        KeyboardUtil.hideSoftInput(this);
        ListDropUpPopup mListDropPopup = new ListDropUpPopup<>(this, mDeviceList);
        mListDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
            @Override
            public void onClick(int index) {
                tvFpFpbphoneJudgeFilterType.setText(mDeviceList.get(index).getDictName());
                // This stores dictValue, whereas the system popup stores dictCode.
                mDeviceType = mDeviceList.get(index).getDictValue();
            }
        });
        mListDropPopup.showAtLocation(tvFpFpbphoneJudgeFilterUnit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mListDropPopup.backgroundAlpha(0.6f); //设置透明度
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects this activity through a component whose module is given the activity as its
        // view, supplying the mPresenter that initNet and the unit click call.
        DaggerJudgeDetailComponent.builder().appComponent(appComponent).judgeDetailModule(new JudgeDetailModule(this)
        ).build().inject(this);
    }

    /**
     * 获取待判定的设备的详情的接口回调
     */
    @Override
    public void getDeviceJudgedDetailSuccess(JudgeDetailResponse response) {

    }

    /**
     * 获取企业(单位)list的接口回调
     */
    @Override
    public void getAuthEnterpriseListSuccess(List<EnterpriseListResponse> bean) {
        // A null response is ignored and the previous list is kept; otherwise the label is
        // re-resolved, so an enterprise preset by the incoming filter shows its name once the list
        // arrives.
        if (bean != null) {
            mEnterpriseList = bean;
            tvFpFpbphoneJudgeFilterUnit.setText(getUnitName());
        }
    }

    @Override
    public void getDeviceTypeSuccess(List<DictResponse> data) {
        if (data != null) {
            // Kept for showDeviceTypePopup; null leaves the current list in place.
            mDeviceList = data;
        }
    }

    /**
     * This contract callback has no effect on this screen.
     */
    @Override
    public void handleDirectDealWithSuccess(Boolean data) {
    }
    /**
     * 保存判定的接口回调
     * */
    @Override
    public void saveDeviceJudgedWorkOrder() {
    }
}
