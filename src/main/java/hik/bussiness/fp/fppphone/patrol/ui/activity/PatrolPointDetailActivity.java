/*
 * Shows one patrol point and its devices, lets the user mark each device's status, and submits the
 * result. initParms reads the launch bundle. initData then either asks the presenter for the point
 * by card serial, or checks the local database first: for status 2 it fetches the detail directly,
 * and otherwise it syncs the task's cached records before fetching. Presenter callbacks fill
 * mResponeData and the list. When a type-2 patrol fails to load, the detail is rebuilt from the
 * NFC JSON. Every device status click rebuilds mSaveBody through getSubmitBody, and submission
 * goes through a confirm dialog. After a successful submit the local point status is updated, and
 * after a failed one the handled record is also stored locally.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import hik.business.fp.fpbphone.main.common.util.PermissionUtil;
import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.R2;
import hik.bussiness.fp.fppphone.common.Cons;
import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity;
import hik.bussiness.fp.fppphone.common.util.DisplayUtil;
import hik.bussiness.fp.fppphone.common.util.PointCacheSyncUtil;
import hik.bussiness.fp.fppphone.common.util.TakePictureUtil;
import hik.bussiness.fp.fppphone.common.util.TimeUtil;
import hik.bussiness.fp.fppphone.patrol.data.CacheDataManager;
import hik.bussiness.fp.fppphone.patrol.data.DBManager;
import hik.bussiness.fp.fppphone.patrol.data.bean.PatrolPointHandlerBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.PatrolPointHandlerItemBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.TaskPointItemLitePalBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.WriteNFCBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.PatrolPointDetailSubmitBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointDetailResponse;
import hik.bussiness.fp.fppphone.patrol.di.component.DaggerPatrolPointDetailComponent;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolPointDetailModule;
import hik.bussiness.fp.fppphone.patrol.presenter.PatrolPointDetailPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolPointDetailContract;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.PatrolPointDetailAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.utils.DateUtil;
import hik.common.fp.basekit.utils.LogUtil;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.StringUtil;
import hik.hui.dialog.HuiModalDialog;
import hik.hui.toast.HuiToast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The presenter arrives through Dagger in setupActivityComponent and answers through the
 * IPatrolPointDetailView callbacks below; toolbar taps reach onClick through ButterKnife.
 */
public class PatrolPointDetailActivity extends PatrolBaseActivity<PatrolPointDetailPresenter> implements IPatrolPointDetailContract.IPatrolPointDetailView, View.OnClickListener {

    @BindView(R2.id.tv_point_name)
    TextView mTvPointName;
    @BindView(R2.id.tv_point_status)
    TextView mTvPointStatus;
    @BindView(R2.id.tv_point_person)
    TextView mTvPointPerson;
    @BindView(R2.id.tv_point_location)
    TextView mTvPointLocation;
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.fl_status)
    FrameLayout mFlStatus;
    @BindView(R2.id.fl_time)
    FrameLayout mFlTime;
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R2.id.tv_empty_text)
    TextView mTvEmptyText;
    //已处理的设备数量
    private int mFinishNum;
    //保存时上送数据
    private PatrolPointDetailSubmitBody mSaveBody;

    //巡检详情返回结果（也可能是通过nfc传入）
    private PatrolPointDetailResponse mResponeData;

    /**
     * Created in initView; its getImageIndex and getCurImageAdapter tie a returned camera photo to
     * the device row that asked for it.
     */
    private PatrolPointDetailAdapter mAdapter;

    /**
     * Used only when the detail is built from NFC data, where the tag carries no patrol user.
     */
    private String mPatrolUserName;
    private String mPatrolRealName;
    //传入的状态
    private int mPointStatus;

    private String mTaskId;
    /**
     * Only value 2 enables the NFC fallback in getPatrolPointDetailFail.
     */
    private int mPatrolType;
    /**
     * Value 1 loads the point by scanned card serial; any other value goes through the local
     * database check in initData.
     */
    private int mInterfaceType;
    /**
     * JSON text parsed as WriteNFCBean when the detail request fails.
     */
    private String mNfcData;

    /**
     * May be empty on launch; initData then takes it from the cached point when one exists.
     */
    private String mPointId;
    /**
     * Key for the database lookups and for the local status update after submit.
     */
    private String mCardSn;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_activity_patrol_point_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent patrolAppComponent) {
        DaggerPatrolPointDetailComponent.builder()
                .appComponent(patrolAppComponent)
                .patrolPointDetailModule(new PatrolPointDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        // The activity's own toolbar ids are the ones handled in onClick.
        setNeedHeadLayout(false);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        // With a bundle, missing keys default to patrol type 1, interface type 1, status 2 and
        // empty strings. With a null bundle, the fields keep Java defaults (0 and null), so
        // interface type 0 sends initData down the database path.
        if (parms != null) {
            //点位是扫点、签到
            mPatrolType = parms.getInt("patrol_type", 1);
            //点位是掉接口、nfc
            mInterfaceType = parms.getInt("patrol_param1", 1);
            mNfcData = parms.getString("patrol_param2", "");

            mPatrolUserName = parms.getString("patrol_username", "");
            mPatrolRealName = parms.getString("patrol_realname", "");
            mPointStatus = parms.getInt("patrol_status", 2);

            mTaskId = parms.getString("patrol_task_id", "");
            mPointId = parms.getString("patrol_point_id", "");
            mCardSn = parms.getString("patrol_card_sn", "");
        }
    }

    @Override
    protected void init() {
        // initData runs before initView, so the adapter is created after the detail request has
        // been sent.
        initData();
        initView();
    }

    private void initView() {
        mAdapter = new PatrolPointDetailAdapter(mPointStatus, PatrolPointDetailActivity.this, new PatrolPointDetailAdapter.DeviceStatusHandleListener() {
            @Override
            public void deviceStatusClick() {
                // getSubmitBody runs first and resets mFinishNum, so the count compared is fresh.
                // Example: with 3 devices and 2 marked, mFinishNum is 2, not 3, and submit stays
                // disabled. An abnormal device without a description makes getSubmitBody return
                // false, which also disables submit.
                if (getSubmitBody() && mFinishNum == mResponeData.getAppPatrolDeviceVOList().size()) {
                    setToolbarRightClickable(true);
                } else {
                    setToolbarRightClickable(false);
                }
            }
        });

        // Adds 64dp of blank space after the last device row.
        View footView = new View(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtil.dp2px(getApplicationContext(), 64.0F));
        footView.setLayoutParams(layoutParams);
        mAdapter.setFooterView(footView);

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        mRvList.setNestedScrollingEnabled(false);
    }

    private void initData() {
        initToolbar(getString(R.string.fp_fppphone_patrol_point_detail_title));
        // Submit stays disabled until the adapter listener finds every device handled.
        setToolbarRightClickable(false);

        mSaveBody = new PatrolPointDetailSubmitBody();

        if (mInterfaceType == 1) {
            mPresenter.getPatrolPointDetailbyScan(mCardSn);
        } else {//接口的数据
            TaskPointItemLitePalBean cachePoint = DBManager.getInstance().findPointByCardsn(mCardSn, mTaskId);
            // If the point is not cached and the status is not 1, a no-permission message is shown
            // and nothing is fetched. Status 1 with no cached point still goes on to the fetch.
            if (cachePoint == null && mPointStatus != 1) {
                mLlEmpty.setVisibility(View.VISIBLE);
                mTvEmptyText.setText(getString(R.string.fp_fppphone_patrol_point_detail_no_permission));
            } else {
                if (TextUtils.isEmpty(mPointId) && cachePoint != null) {
                    mPointId = cachePoint.getPointId();
                }
                // Status 2 shows the submit button, hides the status and time rows, and fetches
                // with a null point id. Any other status first uploads the cache and then fetches
                // with mPointId.
                if (mPointStatus == 2) {
                    setToolbarRight(getString(R.string.fp_fppphone_submit));
                    //巡检状态不显示设备状态
                    mFlStatus.setVisibility(View.GONE);
                    mFlTime.setVisibility(View.GONE);

                    mPresenter.getPatrolPointDetail(mPointStatus, mTaskId, null, mCardSn);
                } else {
                    uploadCacheByTaskId();
                }
            }
        }
    }

    /**
     * 将本地缓存数据根据任务id上送之后拉取接口数据
     */
    private void uploadCacheByTaskId() {
        // Every branch below dismisses the loading view before it calls the presenter.
        showLoading();
        PointCacheSyncUtil cacheSyncUtil = new PointCacheSyncUtil(this);
        String userId = CacheDataManager.getUserId();
        // Without a user id no sync runs, and the detail is fetched directly.
        if (!StringUtil.isEmpty(userId)) {
            // Progress callbacks are ignored; only completion or failure matters.
            cacheSyncUtil.syncTask(userId, mTaskId, new PointCacheSyncUtil.SyncProgress() {
                @Override
                public void syncProgress(int finishProgress, int total) {
                }

                @Override
                public void allFinish() {
                    dismissLoading();
                    mPresenter.getPatrolPointDetail(mPointStatus, mTaskId, mPointId, mCardSn);
                }

                @Override
                public void fail(String errMsg) {
                    dismissLoading();
                    // A sync failure takes the same path as a failed detail request, so the NFC
                    // fallback still applies.
                    getPatrolPointDetailFail(errMsg);
                }
            });
        } else {
            dismissLoading();
            mPresenter.getPatrolPointDetail(mPointStatus, mTaskId, mPointId, mCardSn);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void getPatrolPointDetailSuccess(PatrolPointDetailResponse response) {
        // A null response shows the empty view without changing its text.
        if (response != null) {
            mResponeData = response;
            showData(1);
        } else {
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getPatrolPointDetailFail(String errMsg) {
        // For patrol type 2 with empty NFC data, nothing is changed and the view stays as it was.
        // For other types, the error text replaces the empty-view text only when it is non-empty.
        if (mPatrolType == 2) {
            if (!StringUtil.isEmpty(mNfcData)) {
                WriteNFCBean nfcBean = new Gson().fromJson(mNfcData, WriteNFCBean.class);
                if (nfcBean != null) {
                    mLlEmpty.setVisibility(View.GONE);
                    makeDataByNFC(nfcBean);
                } else {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    if (!StringUtil.isEmpty(errMsg)) {
                        mTvEmptyText.setText(errMsg);
                    }
                }
            }
        } else {
            mLlEmpty.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(errMsg)) {
                mTvEmptyText.setText(errMsg);
            }
        }
    }

    private void makeDataByNFC(WriteNFCBean nfcBean) {
        // Point name and location come from the tag, status and patrol user come from the launch
        // bundle, and the result comes from the cached point. No last patrol time is set, so the
        // time row is left untouched.
        mResponeData = new PatrolPointDetailResponse();
        mResponeData.setPointName(nfcBean.getPoName());
        mResponeData.setStatus(mPointStatus);
        mResponeData.setPatrolUserRealName(mPatrolRealName);
        mResponeData.setPatrolUserName(mPatrolUserName);
        mResponeData.setLocation(nfcBean.getLoc());

        //点位结果取自本地缓存
        TaskPointItemLitePalBean cachePoint = DBManager.getInstance().findPointByCardsn(mCardSn, mTaskId);
        if (cachePoint != null) {
            mResponeData.setResult(cachePoint.getResult());
        }

        List<PatrolPointDetailResponse.RowsBean> devices = new LinkedList<>();
        // Each tag device becomes a list row carrying its id, name, remark and judgment.
        for (WriteNFCBean.RowsBean item : nfcBean.getDevice()) {
            PatrolPointDetailResponse.RowsBean temp = new PatrolPointDetailResponse.RowsBean();
            temp.setRemark(item.getRemark());
            temp.setDeviceName(item.getName());
            temp.setId(item.getId());
            temp.setDeviceJudgment(item.getJudgment());
            devices.add(temp);
        }
        mResponeData.setAppPatrolDeviceVOList(devices);
        showData(2);
    }

    /**
     * @param type 数据来源：1 接口，2 nfc
     */
    private void showData(int type) {
        // The type argument does not affect what is displayed.
        mTvPointName.setText(mResponeData.getPointName());
        // The status label is derived from both the status and the result.
        DisplayUtil.showPointStatusByDetail(this, mResponeData.getStatus(), mResponeData.getResult(), mTvPointStatus);
        mTvPointPerson.setText(DisplayUtil.showPatrolUser(mResponeData.getPatrolUserName(), mResponeData.getPatrolUserRealName()));
        mTvPointLocation.setText(mResponeData.getLocation());
        // The time row is filled only when a last patrol time is present.
        if (!StringUtil.isEmpty(mResponeData.getLastPatrolTime())) {
            mTvTime.setText(TimeUtil.getPatrolTimePoint(mResponeData.getLastPatrolTime()));
        }

        // A null or empty device list leaves the adapter's current rows in place.
        if (mResponeData.getAppPatrolDeviceVOList() != null && mResponeData.getAppPatrolDeviceVOList().size() != 0) {
            mAdapter.setNewData(mResponeData.getAppPatrolDeviceVOList());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Cons.REQUEST_CODE_TAKE_PICTURE) {
            if (resultCode == RESULT_OK) {//成功
                //加图片

                String dirPath = TakePictureUtil.getInstance().getDirPath();
                String path = TakePictureUtil.getInstance().getPath();
                // The row index is captured before compression starts, so the photo goes to the
                // device that launched the camera.
                int index = mAdapter.getImageIndex();
                // Luban compresses the captured photo into the same directory; only a successful
                // result triggers this.
                Luban.with(this)
                        .load(path)
                        .setTargetDir(dirPath)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showProgressDialog(getString(R.string.fp_fppphone_image_compressing));
                            }

                            @Override
                            public void onSuccess(File file) {
                                hiddenProgressDialog();
                                LogUtil.e("alex filename = " + file.getPath());
                                // The new image is inserted at position 0, so the newest photo
                                // comes first for that device, and then only the current image
                                // grid is refreshed.
                                mResponeData.getAppPatrolDeviceVOList().get(index).getImages().add(0, file.getPath());
                                mAdapter.getCurImageAdapter().setDataChange();
                            }

                            @Override
                            public void onError(Throwable e) {
                                hiddenProgressDialog();
                                HuiToast.showToast(getApplicationContext(), getResources().getString(R.string.fp_fppphone_image_compress_fail));
                            }
                        })
                        .launch();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtil.REQUEST_PERMISSION_ALL) {
            // Only the first grant result is checked before the camera opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TakePictureUtil.getInstance().useCamera();
            }
        }
    }

    @Override
    @OnClick({R2.id.fp_fppphone_toolbar_right, R2.id.fp_fppphone_toolbar_back})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.fp_fppphone_toolbar_right) {
            if (mSaveBody != null) {
                // The submit time is stamped at the tap, before confirmation, so cancelling and
                // tapping again re-stamps it.
                mSaveBody.setSubmitTime(DateUtil.getNowTime());
                handleSave();
            }
        } else if (viewId == R.id.fp_fppphone_toolbar_back) {
            finish();
        }
    }

    private void handleSave() {
        // The confirm button sends mSaveBody as last rebuilt by getSubmitBody; cancel only closes
        // the dialog.
        HuiModalDialog huiModalDialog = new HuiModalDialog.Build(this)
                .setContentText(getString(R.string.fp_fppphone_patrol_point_detail_dialog_desc_finish))
                .setButtonText(getString(R.string.fp_fppphone_cancel), getString(R.string.fp_fppphone_submit))
                .setButtonTextColor(getResources().getColor(R.color.fp_fppphone_color_alpha_70_black), getResources().getColor(R.color.fp_fppphone_color_main))
                .setDialogInputVisible(false)
                .build();
        huiModalDialog.show();

        huiModalDialog.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                huiModalDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                huiModalDialog.dismiss();
                showProgressDialog(getString(R.string.fp_fppphone_submiting));
                mPresenter.handlePatrolPointDetail(mSaveBody);
            }
        });
    }

    @Override
    public void showError(String msg) {
        // Only hides the loading view; the message is not shown.
        dismissLoading();
    }

    @Override
    public void handlePatrolPointDetailSuccess() {
        hiddenProgressDialog();
        HuiToast.showToast(this, R.mipmap.hui_toast_success, getString(R.string.fp_fppphone_submit_success));
        if (!StringUtil.isEmpty(mCardSn)) {
            // The point is marked as status 1 locally together with the derived result, but only
            // when a card serial is known.
            DBManager.getInstance().updatePointStatus(mTaskId, mCardSn, 1, getPointResult());
        }
        finish();
    }

    /**
     * 获取点位保存结果
     *
     * @return 1 表示正常，2表示异常
     */
    private int getPointResult() {
        // Returns 2 if any handled device has status 2, otherwise 1. An empty list gives 1.
        // Example: statuses [1, 2, 1] give 2.
        int result = 1;
        for (PatrolPointDetailSubmitBody.ItemHandle item : mSaveBody.getDeviceStatusInfoList()) {
            if (item.getStatus() == 2) {
                result = 2;
                break;
            }
        }
        return result;
    }

    @Override
    public void handlePatrolPointDetailFail() {
        hiddenProgressDialog();
        // The result is derived inline the same way as getPointResult while the offline record is
        // built.
        int result = 1;
        PatrolPointHandlerBean data = new PatrolPointHandlerBean();
        data.setUserId(CacheDataManager.getUserId());
        data.setTaskId(mTaskId);
        data.setPointId(mPointId);
        data.setSubmitTime(mSaveBody.getSubmitTime());
        List<PatrolPointHandlerItemBean> temps = new LinkedList<>();
        for (PatrolPointDetailSubmitBody.ItemHandle item : mSaveBody.getDeviceStatusInfoList()) {
            PatrolPointHandlerItemBean dataItem = new PatrolPointHandlerItemBean();
            dataItem.setDeviceId(item.getDeviceId());
            if (item.getStatus() == 2) {
                result = 2;
            }
            dataItem.setStatus(item.getStatus());
            dataItem.setDeviceName(item.getDeviceName());
            dataItem.setDesc(item.getFaultDescript());
            dataItem.setImages(item.getImages());
            temps.add(dataItem);
        }
        data.setHandles(temps);

        if (!StringUtil.isEmpty(mCardSn)) {
            // The handle record is saved only after the local status update succeeds. Without a
            // card serial nothing is stored and a failure toast is shown; every branch closes the
            // screen.
            boolean isLocalSave = DBManager.getInstance().updatePointStatus(mTaskId, mCardSn, 1, result);
            if (isLocalSave) {
                HuiToast.showToast(this, R.mipmap.hui_toast_success, getString(R.string.fp_fppphone_submit_success));
                DBManager.getInstance().savePatrolPointHandle(data);
                finish();
            } else {
                HuiToast.showToast(this, R.mipmap.hui_toast_failed, getString(R.string.fp_fppphone_submit_fail));
                finish();
            }
        } else {
            HuiToast.showToast(this, R.mipmap.hui_toast_failed, getString(R.string.fp_fppphone_submit_fail));
            finish();
        }
    }

    /**
     * 判断上送数据是否合适
     *
     * @return 不合适返回false，合适返回true。
     */
    private boolean getSubmitBody() {
        // mFinishNum and the task and point ids are reset on every call. Only devices whose
        // handleStatus is not 0 are added.
        mFinishNum = 0;
        mSaveBody.setTaskId(mTaskId);
        mSaveBody.setPointId(mPointId);
        //设备集合，合适的添加进集合中
        List<PatrolPointDetailSubmitBody.ItemHandle> handles = new ArrayList<>();
        for (PatrolPointDetailResponse.RowsBean item : mResponeData.getAppPatrolDeviceVOList()) {
            if (item.getHandleStatus() != 0) {
                PatrolPointDetailSubmitBody.ItemHandle temp = new PatrolPointDetailSubmitBody.ItemHandle();
                temp.setDeviceId(item.getId());
                temp.setStatus(item.getHandleStatus());
                temp.setDeviceName(item.getDeviceName());
                temp.setFaultDescript(item.getDesc());
                temp.setImages(item.getImages());
                //异常的时候必须要有描述
                if (item.getHandleStatus() == 2 && StringUtil.isEmpty(item.getDesc())) {
                    // Returning here leaves mSaveBody's previous device list and a partial
                    // mFinishNum. Example: statuses [1, 0, 2] with a description on the third
                    // device give 2 handles and true, but the listener keeps submit off because 2
                    // is not 3.
                    return false;
                }
                handles.add(temp);
                mFinishNum++;
            }
        }
        // The list is replaced only when every handled device is valid.
        mSaveBody.setDeviceStatusInfoList(handles);
        return true;
    }
}
