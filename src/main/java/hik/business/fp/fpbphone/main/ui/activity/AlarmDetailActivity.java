/*
 * Shows one alarm's details and lets the user confirm it as true or false with a description and
 * photos, open camera video, silence the device, dial contacts and view push-escalation steps.
 * init reads the alarm id and fires three presenter requests; getAlarmDetailSuccess and
 * getAlarmVideoSuccess fill the views and the preview and playback lists as results arrive. Button
 * clicks are routed through onClick, and confirming a result returns mHandleType to the caller.
 * Photos flow from the footer's permission check through onRequestPermissionsResult and
 * onActivityResult into mImageBeans, which handleAlarm later sends. An AlarmClickEvent from
 * EventBus swaps the alarm id, clears the video lists and refetches everything.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.common.util.BLogUtil;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.common.util.InputUtil;
import hik.business.fp.fpbphone.main.common.util.PermissionUtil;
import hik.business.fp.fpbphone.main.common.util.TakePictureUtil;
import hik.business.fp.fpbphone.main.data.bean.AlarmClickEvent;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmVideoResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerAlarmDetailComponent;
import hik.business.fp.fpbphone.main.di.module.AlarmDetailModule;
import hik.business.fp.fpbphone.main.presenter.AlarmDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmDetailContract;
import hik.business.fp.fpbphone.main.ui.adapter.ImageListAdapter;
import hik.business.fp.fpbphone.main.ui.widget.AnsonScrollView;
import hik.bussiness.isms.elsphone.data.bean.LinkageValue;
import hik.bussiness.isms.elsphone.playback.MessagePlayBackActivity;
import hik.bussiness.isms.elsphone.preview.MessagePreviewActivity;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.customview.PictureActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.BaseSP;
import hik.common.fp.basekit.utils.DateUtil;
import hik.common.fp.basekit.utils.DensityUtil;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.dialog.HuiModalDialog;
import hik.hui.toast.HuiToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view of the alarm-detail MVP contract and as the single click listener for every
 * action button registered in initListener.
 */
public class AlarmDetailActivity extends BaseMVPDaggerActivity<AlarmDetailPresenter> implements IAlarmDetailContract.IAlarmDetailView, View.OnClickListener {
    /**
     * Bundle key for the level's contact list passed to HierarchicalContactActivity from
     * showAction.
     */
    public static final String DATA = "data";
    /**
     * Bundle key for the clicked escalation level index passed alongside DATA.
     */
    public static final String POSTION = "postion";
    private TextView mSerial;
    private TextView mAlarmtime;
    private TextView mHandletime;
    private TextView mHandler;
    private TextView mResult;
    private TextView mName;
    private TextView mGroup;
    private TextView mSystem;
    private TextView mLocation;
    private TextView mLevel;
    private LinearLayout mLayoutConfirm;
    private TextView mConfirmRight;
    private TextView mConfirmWrong;
    private EditText mDescriptEdit;
    private TextView mDescript;
    private TextView mTvPreview;
    private TextView mTvPlayback;
    /**
     * Id of the alarm being shown; set from the launch bundle and replaced by onEvent, then used
     * by every presenter request.
     */
    private String mAlarmId;
    /**
     * Result chosen by the user: 2 for the confirm-right button and 1 for confirm-wrong; sent to
     * the presenter and returned to the caller in handleAlarmSuccess.
     */
    private int mHandleType;
    /**
     * Cameras for the preview screen; stays null until a non-empty preview response arrives, and
     * is reset to null by onEvent.
     */
    private ArrayList<LinkageValue> previewLists;
    /**
     * Cameras for the playback screen, filled the same way as previewLists but also carrying the
     * record type.
     */
    private ArrayList<LinkageValue> playbackLists;
    /**
     * Source type and index code from the detail response; together they identify the device for
     * the stopNoise request.
     */
    private String mDevcieType;
    private String mIndexCode;
    private TextView mTvClearNoise;
    private TextView mTvTelFire;
    private TextView mTvTelFireRoom;
    private TextView mTvNameFire;
    private LinearLayout mLlHandled;
    private LinearLayout mLlUnHandle;
    private FrameLayout mFlAction;
    private TextView mTvAlarmNum;
    private LinearLayout mLlPustStep;
    private AnsonScrollView mSvAlarmDetail;
    private RecyclerView mRvImageList;
    /**
     * Local paths of photos attached to the handling report; each change is followed by
     * mAdapter.setDataChange, and the list is sent with handleAlarm.
     */
    private List<String> mImageBeans;
    private LinearLayout mLLFaultImage;
    private TextView mTvPersonAll;
    private ImageListAdapter mAdapter;
    private TextView mTvAlarmType;
    /**
     * Region index code from the detail response, passed to AllPersonActivity under "intent_id".
     */
    private String mRegionIndexId;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_alarmdetail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerAlarmDetailComponent.builder()
                .appComponent(appComponent)
                .alarmDetailModule(new AlarmDetailModule(this))
                .build().inject(this);
    }

    /**
     * Reads the alarm id under "alarm_id"; with a null bundle mAlarmId stays null and is still
     * passed to the presenter requests in init.
     */
    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            mAlarmId = parms.getString("alarm_id");
        }
    }

    /**
     * bindView must run before initListener because the listeners are attached to the views and to
     * mAdapter that bindView creates. The three requests are independent; their results come back
     * through the success callbacks in any order.
     */
    @Override
    protected void init() {
        updateTitle(getString(R.string.fp_fpbphone_alarmdetail_title));
        bindView();
        initListener();
        // Caps the description length using the Cons.EDITTEXT_MAX_LENGTH_200 constant.
        InputUtil.setEditTextFilter(mDescriptEdit, Cons.EDITTEXT_MAX_LENGTH_200);
        mPresenter.getAlarmDetail(mAlarmId);
        mPresenter.getAlarmPreviewVideo(mAlarmId);
        mPresenter.getAlarmPlaybackVideo(mAlarmId);
    }

    /**
     * Looks up every view and builds the horizontal photo strip, whose footer is the add-photo
     * button.
     */
    private void bindView() {
        mName = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_name);
        mSerial = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_serial);
        mGroup = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_group);
        mSystem = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_system);
        mLocation = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_location);
        mLevel = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_level);
        mAlarmtime = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_alarmtime);
        mHandletime = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_handletime);
        mHandler = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_handler);
        mResult = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_result);
        mConfirmRight = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_confirm_right);
        mConfirmWrong = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_confirm_wrong);
        mLayoutConfirm = (LinearLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_layout_confirm);
        mDescriptEdit = (EditText) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_descript_edit);
        mDescript = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_descript);
        mTvPreview = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_preview);
        mTvPlayback = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_playback);
        mTvClearNoise = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_clear_noise);
        mTvTelFire = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_tel_firemanager);
        mTvTelFireRoom = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_fireroom);
        mTvNameFire = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_name_firemanager);
        mLlHandled = (LinearLayout) ViewUtil.findViewById(this, R.id.ll_fp_fpbphone_alarmdetail_item_handled);
        mLlUnHandle = (LinearLayout) ViewUtil.findViewById(this, R.id.ll_fp_fpbphone_alarmdetail_item_unhandle);
        mFlAction = (FrameLayout) ViewUtil.findViewById(this, R.id.ll_fp_fpbphone_alarmdetail_video_action);
        mTvAlarmNum = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_alarmcount);
        mLlPustStep = (LinearLayout) ViewUtil.findViewById(this, R.id.ll_fp_fpbphone_alarmdetail_setp_view);
        mSvAlarmDetail = (AnsonScrollView) ViewUtil.findViewById(this, R.id.sv_fp_fpbphone_alarmdetail);
        mRvImageList = (RecyclerView) ViewUtil.findViewById(this, R.id.rv_fp_fppphone_alarmdetail_iamge_list);
        mLLFaultImage = (LinearLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_ll_fault_descript_image);
        mTvPersonAll = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_person_all);
        mTvAlarmType = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmdetail_type);

        mAdapter = new ImageListAdapter(true);
        mImageBeans = new ArrayList<>();
        // The adapter is given the same list object that the click handlers and onActivityResult
        // later change.
        mAdapter.setNewData(mImageBeans);
        // The footer is attached before the adapter is set on the RecyclerView, so the add-photo
        // tile is shown from the start.
        addFooterView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvImageList.setLayoutManager(linearLayoutManager);
        mRvImageList.setAdapter(mAdapter);
    }

    /**
     * All buttons share this activity's onClick; photo tiles are handled separately through the
     * adapter's child-click callback.
     */
    private void initListener() {
        mConfirmRight.setOnClickListener(this);
        mConfirmWrong.setOnClickListener(this);
        mTvPreview.setOnClickListener(this);
        mTvPlayback.setOnClickListener(this);
        mTvClearNoise.setOnClickListener(this);
        mTvTelFireRoom.setOnClickListener(this);
        mTvTelFire.setOnClickListener(this);
        mTvPersonAll.setOnClickListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int clickId = view.getId();
                // Tapping a thumbnail opens it full screen; tapping its delete icon removes that
                // path.
                if (clickId == R.id.iv_fp_fpbphone_item_image) {
                    //查看大图
                    String bean = mImageBeans.get(position);
                    PictureActivity.start(AlarmDetailActivity.this, view, bean, "");
                } else if (clickId == R.id.iv_fp_fpbphone_item_image_del) {
                    //删除
                    if (mImageBeans.size() > position) {
                        mImageBeans.remove(position);
                        if (mImageBeans.size() >= 2) {
                            addFooterView();
                        }
                        mAdapter.setDataChange();
                    }
                }
            }
        });
    }

    /**
     * Inflates the same item layout used for photos as a tappable add button; a tap starts the
     * camera permission check, whose outcome arrives in onRequestPermissionsResult.
     */
    private void addFooterView() {
        //添加
        View footerView = getLayoutInflater().inflate(R.layout.fp_fpbphone_item_image, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //是否具有相机相册权限
                TakePictureUtil.getInstance().setActivity(AlarmDetailActivity.this).checkAllPermission();
            }
        });
        // Adds the footer with index -1 and horizontal orientation so it sits after the photos in
        // the horizontal strip.
        mAdapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
    }


    /**
     * Registers for AlarmClickEvent so another alarm can be loaded into this screen; paired with
     * the unregister in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters so EventBus stops delivering events to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Handles the camera return: only a successful take-picture request adds the path that
     * TakePictureUtil stored for the capture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Cons.REQUEST_CODE_TAKE_PICTURE && resultCode == RESULT_OK) {
            String path = TakePictureUtil.getInstance().getPath();
            mImageBeans.add(path);
            mAdapter.setDataChange();
        }
    }

    /**
     * Only the first grant result is checked; if it is granted the camera is opened, otherwise
     * nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtil.REQUEST_PERMISSION_ALL && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            TakePictureUtil.getInstance().useCamera();
        }
    }

    /**
     * Fills the screen from the detail response; a null response leaves the screen unchanged. It
     * also stores the region, type and index code that later clicks need, and chooses the handled
     * or unhandled layout.
     */
    @Override
    public void getAlarmDetailSuccess(AlarmDetailResponse dataBean) {
        if (dataBean != null) {
            mRegionIndexId=dataBean.getRegionIndexCode();
            mDevcieType = dataBean.getSourceType();
            mIndexCode = dataBean.getIndexCode();
            mName.setText(dataBean.getSourceName());
            mGroup.setText(dataBean.getRegionName());
            mSystem.setText(getSystemName(dataBean.getSystem()));
            mTvAlarmType.setText(DisplayUtil.getAlarmStr(this, dataBean.getAlarmType()));
            // An empty address or serial number shows the shared "undefined" string instead of a
            // blank field.
            mLocation.setText(TextUtils.isEmpty(dataBean.getAddress()) ? getString(R.string.fp_fpbphone_devicelist_undefined) : dataBean.getAddress());
            mSerial.setText(TextUtils.isEmpty(dataBean.getResourceSerialNumber()) ? getString(R.string.fp_fpbphone_devicelist_undefined) : dataBean.getResourceSerialNumber());
            mTvTelFire.setText(DisplayUtil.getPhoneStr(this, dataBean.getFireManagerPhone()));
            mTvTelFireRoom.setText(DisplayUtil.getPhoneStr(this, dataBean.getFireRoomPhone()));
            mTvNameFire.setText(dataBean.getFireManager());
            mLevel.setText(DisplayUtil.getLevel(this, dataBean.getAlarmLevel()));
            //设置颜色
            if (dataBean.getAlarmLevel() == 2) {
                mLevel.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_warning));
            } else if (dataBean.getAlarmLevel() == 3) {
                mLevel.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_urgent));
            } else {
                mLevel.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_remind));
            }

            mAlarmtime.setText(DisplayUtil.getTimeStr(dataBean.getAlarmTime()));
            mTvAlarmNum.setText(String.valueOf(dataBean.getAlarmNum()));
            //联动的没有视频和静音
            if (1 == dataBean.getIsCascade()) {
                mFlAction.setVisibility(View.GONE);
            } else if (dataBean.getCanSilence() == 0) {
                //不可静音的情况
                mTvClearNoise.setVisibility(View.GONE);
            } else {
                // Parses the alarm time with the "yyyy/MM/dd HH:mm:ss" pattern. For example, an
                // alarm at 10:00:00 checked at 10:02:01 gives 121000 ms, which is more than 120000
                // ms, so the button is greyed. A parse failure is caught and leaves the button
                // active.
                if (!TextUtils.isEmpty(dataBean.getAlarmTime())) {
                    try {
                        //获取服务器返回的时间
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        Date time = sdf.parse(dataBean.getAlarmTime());
                        //报警时间在2分钟后则不允许静音
                        if (System.currentTimeMillis() - time.getTime() > 2 * 60 * 1000) {
                            Drawable drawableau = getResources().getDrawable(R.drawable.fp_fpbphone_nosound_dis);
                            // Bounds must be set because setCompoundDrawables draws nothing
                            // without them; 32dp matches the icon size.
                            drawableau.setBounds(0, 0, DensityUtil.dp2px(getApplicationContext(), 32), DensityUtil.dp2px(getApplicationContext(), 32));
                            mTvClearNoise.setCompoundDrawables(null, drawableau, null, null);
                            // Removing the listener makes the greyed button inert, not just
                            // restyled.
                            mTvClearNoise.setOnClickListener(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // handleState 1 means the alarm is already handled: the read-only layout is shown with
            // the recorded opinion, time, operator and result, and the confirm buttons are hidden.
            if (1 == dataBean.getHandleState()) {
                //已处理
                //重新设置布局
                mLlUnHandle.setVisibility(View.GONE);
                mLlHandled.setVisibility(View.VISIBLE);
                setEditState(false);
                if (!TextUtils.isEmpty(dataBean.getHandleInfoVO().getHandleOpinion())) {
                    mDescript.setText(dataBean.getHandleInfoVO().getHandleOpinion());
                }
                mHandletime.setText(DisplayUtil.getTimeStr(dataBean.getHandleInfoVO().getHandleTime()));
                mHandler.setText(dataBean.getHandleInfoVO().getOperator());
                mResult.setText(DisplayUtil.getHandleTypeStr(this, dataBean.getHandleInfoVO().getHandleResult()));
                mLayoutConfirm.setVisibility(View.GONE);

                // Shows at most three stored pictures, filling the first three children of
                // mLLFaultImage in order. Each click listener captures its own view and path, so
                // every thumbnail opens its own image.
                if (dataBean.getAlarmPicInfoVO() != null && dataBean.getAlarmPicInfoVO().size() != 0) {
                    mLLFaultImage.setVisibility(View.VISIBLE);
                    for (int i = 0; i < Math.min(3, dataBean.getAlarmPicInfoVO().size()); i++) {
                        ImageView view = (ImageView) mLLFaultImage.getChildAt(i);
                        view.setVisibility(View.VISIBLE);
                        String path = dataBean.getAlarmPicInfoVO().get(i).getPath();
                        Glide.with(this)
                                .load(path)
                                .into(view);
                       view.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               PictureActivity.start(AlarmDetailActivity.this, view, path, "");
                           }
                       });
                    }

                }

            } else {
                //未处理
                //处理级别为99时不显示推送步骤
                if (99 == dataBean.getHandleInfoVO().getHandleLevel()) {
                    mLlUnHandle.setVisibility(View.GONE);
                } else {
                    mLlUnHandle.setVisibility(View.VISIBLE);
                    showAction(dataBean.getHandleInfoVO());
                }
                mLlHandled.setVisibility(View.GONE);
                mRvImageList.setVisibility(View.VISIBLE);
                // Switches to the editable description and adds a 50dp bottom margin to the scroll
                // view so its last content is not hidden beneath the bottom area.
                setEditState(true);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0,0,0,ScreenUtil.dp2px(this,50f));
                mSvAlarmDetail.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Maps the system id to a localized name by comparing it with the string form of each
     * Dict.SystemId value. An id with no match, including null, is returned unchanged.
     */
    private String getSystemName(String system) {
        for (int i = 0; i < Dict.SystemId.values().length; i++) {
            if (String.valueOf(Dict.SystemId.values()[i].getValue()).equals(system)) {
                return getString(Dict.SystemId.values()[i].getStrId());
            }
        }
        return system;
    }

    /**
     * Converts camera responses to LinkageValue entries: isReview true fills previewLists, false
     * fills playbackLists with the record type as well. Entries are appended rather than replaced,
     * so onEvent nulls both lists before refetching. A null or empty response leaves the lists as
     * they were, so the buttons then show the no-video toast.
     */
    @Override
    public void getAlarmVideoSuccess(List<AlarmVideoResponse> dataBeans, boolean isReview) {
        if (dataBeans == null || dataBeans.size() == 0) {
            return;
        }
        if (!isReview) {
            if (playbackLists == null) {
                playbackLists = new ArrayList<>();
            }
            for (AlarmVideoResponse bean : dataBeans) {
                LinkageValue linkageValue = new LinkageValue();
                linkageValue.setCameraIndexCode(bean.getCameraIndexCode());
                linkageValue.setCameraName(bean.getCameraName());
                linkageValue.setDecodeTag(bean.getDecodeTag());
                linkageValue.setRecordType(bean.getRecordType());
                // The treaty type is converted to a String because LinkageValue stores it in that
                // form.
                linkageValue.setTreatyType(String.valueOf(bean.getTreatyType()));
                playbackLists.add(linkageValue);
            }
        } else {
            if (previewLists == null) {
                previewLists = new ArrayList<>();
            }
            for (AlarmVideoResponse bean : dataBeans) {
                LinkageValue linkageValue = new LinkageValue();
                linkageValue.setCameraIndexCode(bean.getCameraIndexCode());
                linkageValue.setCameraName(bean.getCameraName());
                linkageValue.setDecodeTag(bean.getDecodeTag());
                linkageValue.setTreatyType(String.valueOf(bean.getTreatyType()));
                previewLists.add(linkageValue);
            }
        }
    }


    /**
     * 设置可编辑状态
     *
     * @param isEdit
     */
    private void setEditState(boolean isEdit) {
        if (isEdit) {
            mDescriptEdit.setVisibility(View.VISIBLE);
            mDescript.setVisibility(View.GONE);
        } else {
            mDescriptEdit.setVisibility(View.GONE);
            mDescript.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reports the chosen result to the launching screen under "detail_handletype" and closes; this
     * is only reached after the presenter accepts handleAlarm.
     */
    @Override
    public void handleAlarmSuccess() {
        setResult(Cons.RESULT_CODE_DETAIL_OK,
                new Intent().putExtra("detail_handletype", mHandleType));
        finish();
    }

    /**
     * Writes a business log entry for the silence command, with the current user id in both user
     * fields, and then confirms it with a toast.
     */
    @Override
    public void stopNoiseSuccess() {
        BLogUtil.getInstance()
                .setContext(this)
                .writeBLog("1",
                        getString(R.string.fp_fpbphone_alarmdetail_stop_noise_order_finish),
                        "",
                        "消防设备", BaseSP.getInstance().getUserId(),
                        BaseSP.getInstance().getUserId());
        HuiToast.showToast(this, getString(R.string.fp_fpbphone_alarmdetail_stop_noise_order_finish));
    }

    /**
     * The final else is reached only by the two confirm buttons, because those are the only other
     * views registered with this listener.
     */
    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.fp_fpbphone_alarmdetail_preview) { //预览
            // Video screens open only when the matching list has cameras; a list that is still
            // null (response not yet arrived or empty) gives the no-video toast.
            if (previewLists == null || previewLists.size() == 0) {
                HuiToast.showToast(this, getString(R.string.fp_fpbphone_alarmdetail_no_video_notice));
            } else {
                Intent intent = new Intent(this, MessagePreviewActivity.class);
                intent.putParcelableArrayListExtra("image_list", previewLists);
                startActivity(intent);
            }
        } else if (clickId == R.id.fp_fpbphone_alarmdetail_playback) { //回放
            if (playbackLists == null || playbackLists.size() == 0) {
                HuiToast.showToast(this, getString(R.string.fp_fpbphone_alarmdetail_no_video_notice));
            } else {
                Intent intent = new Intent(this, MessagePlayBackActivity.class);
                intent.putParcelableArrayListExtra("image_list", playbackLists);
                // The playback range runs from the start of today to now.
                intent.putExtra("happenTime", DateUtil.getTodayStartStr());
                intent.putExtra("endTime", DateUtil.getNowTime());
                startActivity(intent);
            }
        } else if (clickId == R.id.fp_fpbphone_alarmdetail_clear_noise) { //清除声音
            // Uses the type and index code saved by getAlarmDetailSuccess; clicking before the
            // detail arrives sends nulls.
            mPresenter.stopNoise(mDevcieType, mIndexCode);
        } else if (clickId == R.id.fp_fpbphone_alarmdetail_fireroom) {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            // Empty text skips it. The number dialled is the displayed text from
            // DisplayUtil.getPhoneStr.
            if (!TextUtils.isEmpty(mTvTelFireRoom.getText())) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mTvTelFireRoom.getText());
                intent.setData(data);
                startActivity(intent);
            }
        } else if (clickId == R.id.fp_fpbphone_alarmdetail_tel_firemanager) {
            if (!TextUtils.isEmpty(mTvTelFire.getText())) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mTvTelFire.getText());
                intent.setData(data);
                startActivity(intent);
            }
        } else if(clickId == R.id.fp_fpbphone_alarmdetail_person_all){
            Bundle bundle = new Bundle();
            bundle.putString("intent_id", mRegionIndexId);
            JumpUtil.overlay(this, AllPersonActivity.class, bundle);
        } else {
            if (clickId == R.id.fp_fpbphone_alarmdetail_confirm_right) {
                mHandleType = 2;
            } else if (clickId == R.id.fp_fpbphone_alarmdetail_confirm_wrong) {
                mHandleType = 1;
            }

            // Asks for confirmation before submitting. Cancel only dismisses; confirm sends the
            // id, description, result and photo paths, and success arrives in handleAlarmSuccess.
            final HuiModalDialog huiModalDialog = new HuiModalDialog.Build(this)
                    .setContentText(getString(R.string.fp_fpbphone_deal_notice))
                    .setButtonText(getString(R.string.fp_fpbphone_cancel), getString(R.string.fp_fpbphone_confirm))
                    .setButtonTextColor(getResources().getColor(R.color.fp_fpbphone_color_alpha_70_black),
                            getResources().getColor(R.color.fp_fpbphone_color_main))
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
                    mPresenter.handleAlarm(mAlarmId,
                            mDescriptEdit.getText().toString(),
                            mHandleType,
                            mImageBeans);

                }
            });
        }
    }

    /**
     * Rebuilds one step row per escalation level from 1 to maxHandleLevel; the views are cleared
     * first because a refetch after onEvent calls this again. For example, with max 4 and current
     * level 2, row 0 is marked passed and unanswered, row 1 is highlighted as in progress, and
     * rows 2 and 3 keep the inflated defaults.
     */
    private void showAction(AlarmDetailResponse.RowsBean bean) {
        mLlPustStep.removeAllViews();
        int totalPush = bean.getMaxHandleLevel();
        int curPush = bean.getHandleLevel();
        for (int i = 0; i < totalPush; i++) {
            LinearLayout view = (LinearLayout) LayoutInflater.
                    from(this)
                    .inflate(R.layout.fp_fpbphone_item_handle_push_grade, null);
            LinearLayout llRoot = view.findViewById(R.id.ll_root);
            // The row index is stored as a tag so the click handler can look up that level's
            // contacts; a null list shows the no-contact toast, while an empty list still opens
            // the contact screen.
            llRoot.setTag(i);
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) llRoot.getTag();
                    ArrayList<AlarmDetailResponse.RowsBean.LevelUsers> data = getCurrentData(bean, position);
                    if (data == null) {
                        HuiToast.showToast(AlarmDetailActivity.this, getString(R.string.fp_fpbphone_no_contact));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList(DATA, data);
                        bundle.putInt(POSTION, position);
                        JumpUtil.overlay(AlarmDetailActivity.this, HierarchicalContactActivity.class, bundle);
                    }
                }
            });
            View line = view.findViewById(R.id.fp_fpbphone_item_handle_push_grade_line);
            ImageView ivFinish = view.findViewById(R.id.iv_fp_fpbphone_item_handle_push_grade_step_icon);
            TextView tvNum = view.findViewById(R.id.tv_fp_fpbphone_item_handle_push_grade_step);
            TextView tvGrade = view.findViewById(R.id.tv_fp_fpbphone_item_handle_push_grade_grade);
            TextView tvStatus = view.findViewById(R.id.tv_fp_fpbphone_item_handle_push_grade_status);

            // The first step hides its connector line because there is no earlier step to link to.
            if (i == 0) {
                line.setVisibility(View.GONE);
            }
            tvNum.setText(String.valueOf(i + 1));
            tvGrade.setText(DisplayUtil.getPushGrade(this, i + 1));
            // Steps below the current level are shown as passed with the no-answer icon in the
            // urgent colour; the step equal to curPush - 1 is highlighted as the one now being
            // handled.
            if (i < curPush - 1) {
                line.setBackgroundColor(getResources().getColor(R.color.fp_fpbphone_color_urgent));
                ivFinish.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                ivFinish.setImageResource(R.drawable.fp_fpbphone_alarm_no_answer);
                tvGrade.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_urgent));
                tvStatus.setText(getString(R.string.fp_fpbphone_alarmdetail_push_unhandle));
                tvStatus.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_urgent));
            } else if (i == curPush - 1) {
                line.setBackgroundColor(getResources().getColor(R.color.fp_fpbphone_color_urgent));
                ivFinish.setVisibility(View.GONE);
                tvNum.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                tvNum.setBackground(getResources().getDrawable(R.drawable.fp_fpbphone_shape_circle_main));
                tvNum.setTextColor(getResources().getColor(R.color.fp_fpbphone_white));
                tvStatus.setText(getString(R.string.fp_fpbphone_alarmdetail_push_handleing));
            }
            mLlPustStep.addView(view);
        }

    }

    /**
     * Index 0 to 4 selects the level one to level five users; any other index falls back to the
     * level one list.
     */
    public ArrayList<AlarmDetailResponse.RowsBean.LevelUsers> getCurrentData(AlarmDetailResponse.RowsBean bean, int position) {
        ArrayList<AlarmDetailResponse.RowsBean.LevelUsers> data;
        switch (position) {
            case 0:
                data = bean.getLevelOneUsers();
                break;
            case 1:
                data = bean.getLevelTwoUsers();
                break;
            case 2:
                data = bean.getLevelThreeUsers();
                break;
            case 3:
                data = bean.getLevelFourUsers();
                break;
            case 4:
                data = bean.getLevelFiveUsers();
                break;
            default:
                data = bean.getLevelOneUsers();
                break;
        }
        return data;
    }

    /**
     * Runs on the main thread because it triggers requests whose results update views. An event
     * with a null or empty id is ignored. Otherwise the video lists are cleared so results for the
     * new alarm are not appended to the old ones, and all three requests are repeated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlarmClickEvent alarmClickEvent) {
        if (alarmClickEvent == null || TextUtils.isEmpty(alarmClickEvent.getAlarmId())) {
            return;
        }
        mAlarmId = alarmClickEvent.getAlarmId();
        previewLists = null;
        playbackLists = null;
        mPresenter.getAlarmDetail(mAlarmId);
        mPresenter.getAlarmPreviewVideo(mAlarmId);
        mPresenter.getAlarmPlaybackVideo(mAlarmId);
    }
}
