/*
 * Loads and shows the detail of one device record whose id comes from the launch bundle, and lets
 * the user either open a handling screen or turn the record into a work order. The bundle status
 * sets which sections are visible before data arrives. The loaded response then replaces that
 * status, reapplies visibility and fills the base, result and work-order fields. Turning a record
 * into a work order chains a description dialog, a maintainer popup and a presenter save, after
 * which the detail is reloaded and a DataEvent is posted. The activity is registered with EventBus
 * from onCreate to onDestroy and reloads when a handling event arrives.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.R2;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.common.util.RxViewClicksUtil;
import hik.business.fp.fpbphone.main.common.util.StringUtil;
import hik.business.fp.fpbphone.main.data.bean.eventbus.DataEvent;
import hik.business.fp.fpbphone.main.data.bean.request.OrderBody;
import hik.business.fp.fpbphone.main.data.bean.response.DictResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.JudgeDetailResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerJudgeDetailComponent;
import hik.business.fp.fpbphone.main.di.module.JudgeDetailModule;
import hik.business.fp.fpbphone.main.presenter.IJudgeDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IJudegeDetailContract;
import hik.business.fp.fpbphone.main.ui.view.SelectMaintainerPopup;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.hui.dialog.HuiModalDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JudgeEquipmentDetailActivity extends BaseMVPDaggerActivity<IJudgeDetailPresenter> implements IJudegeDetailContract.IjudgeDetailView {
    /**
     * Bundle keys read in initParms; callers must store the id as a String under DETAILID and the
     * status as an int under STATUS.
     */
    public static final String DETAILID = "detailid";
    public static final String STATUS = "status";
    @BindView(R2.id.tv_name1)
    TextView mTvName1;
    @BindView(R2.id.tv_name2)
    TextView mTvName2;
    @BindView(R2.id.tv_name3)
    TextView mTvName3;
    @BindView(R2.id.tv_name4)
    TextView mTvName4;
    @BindView(R2.id.tv_name5)
    TextView mTvName5;
    @BindView(R2.id.tv_name6)
    TextView mTvName6;
    @BindView(R2.id.tv_name7)
    TextView mTvName7;
    @BindView(R2.id.tv_name8)
    TextView mTvName8;
    @BindView(R2.id.tv_name9)
    TextView mTvName9;
    @BindView(R2.id.tv_name10)
    TextView mTvName10;
    @BindView(R2.id.tv_name11)
    TextView mTvName11;
    @BindView(R2.id.tv_name12)
    TextView mTvName12;
    @BindView(R2.id.tv_content_1)
    TextView mTvContent1;
    @BindView(R2.id.tv_content_2)
    TextView mTvContent2;
    @BindView(R2.id.tv_content_3)
    TextView mTvContent3;
    @BindView(R2.id.tv_content_4)
    TextView mTvContent4;
    @BindView(R2.id.tv_content_5)
    TextView mTvContent5;
    @BindView(R2.id.tv_content_6)
    TextView mTvContent6;
    @BindView(R2.id.tv_content_7)
    TextView mTvContent7;
    @BindView(R2.id.tv_content_8)
    TextView mTvContent8;
    @BindView(R2.id.tv_content_9)
    TextView mTvContent9;
    @BindView(R2.id.tv_content_10)
    TextView mTvContent10;
    @BindView(R2.id.tv_content_11)
    TextView mTvContent11;
    @BindView(R2.id.tv_content_12)
    TextView mTvContent12;
    /**
     * Field numbers here are offset from their view ids: mTvName22 binds tv_name21, mTvName21
     * binds tv_name20, and each mTvContentN binds tv_content_(N-1). Check the id before reusing a
     * field.
     */
    @BindView(R2.id.tv_name21)
    TextView mTvName22;
    @BindView(R2.id.tv_name20)
    TextView mTvName21;
    @BindView(R2.id.tv_content_20)
    TextView mTvContent21;
    @BindView(R2.id.tv_content_21)
    TextView mTvContent22;
    @BindView(R2.id.tv_content_22)
    TextView mTvContent23;
    @BindView(R2.id.tv_name22)
    TextView mTvName23;
    @BindView(R2.id.tv_content_23)
    TextView mTvContent24;
    @BindView(R2.id.tv_name23)
    TextView mTvName24;
    @BindView(R2.id.tv_content_24)
    TextView mTvContent25;
    @BindView(R2.id.tv_name24)
    TextView mTvName25;
    @BindView(R2.id.tv_name30)
    TextView mTvName30;
    @BindView(R2.id.tv_name31)
    TextView mTvName31;
    /**
     * 已处置中的工单号
     */
    @BindView(R2.id.tv_content_30)
    TextView mTvContent30;
    /**
     * 已处置中的工单状态
     */
    @BindView(R2.id.tv_content_31)
    TextView mTvContent31;
    /**
     * 已处置中的维护人员
     */
    @BindView(R2.id.tv_name32)
    TextView mTvName32;
    /**
     * 已处置中的维护人员内容
     */
    @BindView(R.id.fp_fpbphone_tv_contentr32)
    TextView mTvContentr32;
    /**
     * 已处置中维护人员联系方式内容
     */
    @BindView(R.id.fp_fpbphone_tv_content33)
    TextView mTvContentr33;
    @BindView(R2.id.rl_deal_info)
    RelativeLayout mrlDealInfo;
    @BindView(R2.id.judge_deal)
    TextView mJudgeDeal;
    @BindView(R2.id.rl_order)
    RelativeLayout mrlOrder;
    @BindView(R2.id.judge_turn_order)
    Button mJudgeTurnOrder;
    @BindView(R2.id.tv_info)
    TextView mTvInfo;
    @BindView(R2.id.tv_dealinfo)
    TextView mTvDealInfo;
    @BindView(R2.id.judge_layout_deal)
    LinearLayout mJudgeLayoutDeal;
    @BindView(R2.id.rl_info)
    RelativeLayout mRlInfo;
    /**
     * The id is used both as the detail query and as the work order id when saving.
     */
    private String mDetailId;
    /**
     * Starts as the bundle value and is overwritten by the response's handle status once the
     * detail loads.
     */
    private int mStatus;
    /**
     * The popup and the dialog are built lazily on first use and then reused for later clicks.
     */
    private SelectMaintainerPopup popup;
    private HuiModalDialog huiModalDialog;
    /**
     * Holds the dialog text between the confirm click and the later maintainer selection, whose
     * listener reads it.
     */
    private String input;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_judge_equipment;
    }

    @Override
    public void initParms(Bundle parms) {
        // With a null bundle the id stays null and the status stays 0, so setViewStatus takes its
        // default branch and only logs.
        if (parms != null) {
            mDetailId = parms.getString(DETAILID);
            mStatus = parms.getInt(STATUS);
        }
    }

    @Override
    protected void init() {
        // initView applies the bundle status before the request goes out, so the layout is not
        // blank while loading; initNet depends on mPresenter being set.
        initView();
        initNet();
        initClick();
    }

    private void initClick() {
        // The handle button opens JudgeDealActivity with the same id. This screen refreshes
        // afterwards through onEvent, not through an activity result.
        RxViewClicksUtil.getInstance().click(mJudgeDeal, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                bundle.putString(DETAILID, mDetailId);
                JumpUtil.overlay(JudgeEquipmentDetailActivity.this, JudgeDealActivity.class, bundle);
            }
        });
        RxViewClicksUtil.getInstance().click(mJudgeTurnOrder, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                showDialog();
            }
        });
    }

    private void showDialog() {
        if (huiModalDialog == null) {
            // The first button only dismisses. The second dismisses, captures the typed
            // description and moves on to maintainer selection.
            huiModalDialog = new HuiModalDialog.Build(this).setTitle(getString(R.string.fp_fpbphone_work_order_title)).setDialogInputVisible(true).setInputHintText(getString(R.string.fp_fpbphone_work_order_description)).setButtonText(getString(R.string.fp_fpbphone_cancel), getString(R.string.fp_fpbphone_confirm)).setButtonTextColor(getResources().getColor(R.color.fp_fpbphone_color_alpha_70_black), getResources().getColor(R.color.fp_fpbphone_color_main)).build();
            huiModalDialog.setOnButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    huiModalDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    huiModalDialog.dismiss();
                    input = huiModalDialog.getEditTextView().getText().toString();
                    showMaintenancePopup();
                }
            });
        }
        huiModalDialog.show();
    }

    private void showMaintenancePopup() {
        if (popup == null) {
            // Built with the application context rather than the activity.
            popup = new SelectMaintainerPopup(getApplicationContext());
            popup.setOnItemSelectedRegionener(new SelectMaintainerPopup.OnItemSelectedRegionener() {
                @Override
                public void onClick(String userid) {
                    // Combines the record id, the chosen maintainer's user id and the description
                    // captured from the dialog; the result arrives in saveDeviceJudgedWorkOrder.
                    OrderBody orderBody = new OrderBody();
                    orderBody.setWorkOrderIds(mDetailId);
                    orderBody.setMaintenanceUserId(userid);
                    orderBody.setHandleDescription(input);
                    mPresenter.saveDeviceJudgedWorkOrder(orderBody);
                }
            });
        }
        // Anchored to mrlOrder at the bottom centre with no offset.
        popup.showAtLocation(mrlOrder, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initNet() {
        mPresenter.getDeviceJudgedDetail(mDetailId);
    }

    private void initView() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_judge_detail1)));

        setViewStatus();

    }

    private void setViewStatus() {
        // Status 2 shows only the handling buttons. Statuses 1 and 5 show only the result section.
        // Any other value leaves visibility as it was and logs the status. Both known branches
        // hide mrlOrder, which is shown again later only when a job number exists.
        switch (mStatus) {
            case 2:
                mJudgeLayoutDeal.setVisibility(View.VISIBLE);
                mrlDealInfo.setVisibility(View.GONE);
                mrlOrder.setVisibility(View.GONE);
                break;
            case 1:
            case 5:
                mrlDealInfo.setVisibility(View.VISIBLE);
                mrlOrder.setVisibility(View.GONE);
                mJudgeLayoutDeal.setVisibility(View.GONE);

                break;
            default:
                Log.e(TAG, String.format(getString(R.string.fp_fpbphone_legitimate_state), mStatus));
                break;
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerJudgeDetailComponent.builder().appComponent(appComponent).judgeDetailModule(new JudgeDetailModule(this)).build().inject(this);
    }


    @Override
    public void getAuthEnterpriseListSuccess(List<EnterpriseListResponse> bean) {

    }

    @Override
    public void getDeviceTypeSuccess(List<DictResponse> data) {
    }

    @Override
    public void getDeviceJudgedDetailSuccess(JudgeDetailResponse response) {
        if (response == null) {
            return;
        }
        // Server state overrides the bundle, so a record handled since the list was opened shows
        // its current layout.
        mStatus = response.getHandleStatus();
        setViewStatus();
        setBaseInfo(response);
        switch (mStatus) {
            case 1:
            case 5:
                // 已鉴定显示鉴定结果
                mTvContent21.setText(DisplayUtil.getDealStatus(getBaseContext(), mStatus));
                mTvContent22.setText(StringUtil.correctValue(response.getHandleResult()));
                mTvContent23.setText(StringUtil.correctValue(response.getHandleMan()));
                mTvContent24.setText(StringUtil.correctValue(response.getUpdateTime()));
                mTvContent25.setText(StringUtil.correctValue(response.getHandleDescription()));
                break;
            default:
                break;

        }
        // This runs after setViewStatus, so a non-empty job number makes the order section visible
        // whatever the status, overriding the GONE set above.
        String jobNumber = response.getJobNumber();
        if (!TextUtils.isEmpty(jobNumber)) {
            mrlOrder.setVisibility(View.VISIBLE);
            mTvContentr32.setText(StringUtil.correctValue(response.getHandleMan()));
            // The phone row is hidden when the number is empty, but its text is still set.
            mTvContentr33.setVisibility(TextUtils.isEmpty(response.getOperatorPhone()) ? View.GONE : View.VISIBLE);
            mTvContentr33.setText(StringUtil.correctValue(response.getOperatorPhone()));
            mTvContent30.setText(jobNumber);
            mTvContent31.setText(DisplayUtil.getMaintenanceStatus(this, response.getWorkOrderStatus()));
        }


    }

    @Override
    public void handleDirectDealWithSuccess(Boolean data) {

    }

    /**
     * After a successful save this dismisses the popup, reloads the detail and posts JUDGE_CODE.
     * This activity only reacts to JUDGE_DEAl, so it does not reload a second time.
     */
    @Override
    public void saveDeviceJudgedWorkOrder() {
        popup.dismiss();
        initNet();
        EventBus.getDefault().post(new DataEvent(DataEvent.JUDGE_CODE));
    }

    private void setBaseInfo(JudgeDetailResponse response) {
        mTvContent1.setText(StringUtil.correctValue(response.getResourceName()));
        mTvContent2.setText(StringUtil.correctValue(response.getDeviceCode()));
        mTvContent3.setText(StringUtil.correctValue(response.getRegionIndex()));
        mTvContent4.setText(StringUtil.correctValue(response.getRegionIndexCompany()));
        mTvContent5.setText(StringUtil.correctValue(response.getResourcePosition()));
        String deviceType = response.getDeviceType();
        if (!TextUtils.isEmpty(deviceType)) {
            // Integer.valueOf parses the code, so deviceType must hold a decimal integer at this
            // point. If it is empty, mTvContent6 keeps its previous text.
            Integer deviceTypeNum = Integer.valueOf(deviceType);
            String deviceTypeStr = Dict.getDeviceTypeStr(deviceTypeNum);
            // If the device-type lookup returns the input unchanged, it is treated as no match and
            // the sensor-type name is used instead. For example, if "12" comes back as "12", the
            // sensor name for 12 is shown.
            if (TextUtils.equals(deviceTypeStr, deviceType)) {
                deviceTypeStr = Dict.getSensortypeName(deviceTypeNum);
            }
            mTvContent6.setText(deviceTypeStr);
        }
        mTvContent7.setText(Dict.getSystemName(response.getOwnSystem()));
        mTvContent8.setText(StringUtil.correctValue(response.getJudgeSystem()));
        // Null counts are shown as "0" rather than left blank.
        mTvContent9.setText(response.getHistoryAlarmCount() == null ? "0" : String.valueOf(response.getHistoryAlarmCount()));
        mTvContent10.setText(response.getAlarmCount() == null ? "0" : String.valueOf(response.getAlarmCount()));
        mTvContent11.setText(response.getUnconfirmedCount()==null?"0":String.valueOf(response.getUnconfirmedCount()));
        mTvContent12.setText(StringUtil.correctValue(response.getUpdateTime()));

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so the subscription lasts exactly as long
        // as the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataEvent dataEvent) {
        // Only the handling event triggers a reload; all other codes are ignored.
        if (dataEvent.getCode() == DataEvent.JUDGE_DEAl) {
            initNet();
        }
    }
}
