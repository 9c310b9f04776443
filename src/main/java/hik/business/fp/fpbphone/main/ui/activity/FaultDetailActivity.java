/*
 * Shows one hazard record and lets the user resolve it when it is still open. init reads the fault
 * id, fault type and enterprise id from the launch bundle, then asks the presenter for a
 * dictionary list, the fault detail (a separate alarm call when the type is 0) and any linked work
 * order. The presenter answers through the view callbacks: getFaultDetailSuccess fills the screen,
 * loads contact persons and shows either a read-only handled view or an editable form, depending
 * on state. On an open fault, two radio groups set mDealResult and notTransferOrder, and confirm
 * either submits directly after a dialog or opens a maintainer picker that saves a work order.
 * Photos taken through TakePictureUtil collect in mImageBeans, which goes with every submission,
 * and each success callback writes a log entry, sets a result and finishes.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import hik.business.fp.fpbphone.main.data.MainRepositoryManager;
import hik.business.fp.fpbphone.main.data.bean.response.AllPersonResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DictResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FaultDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.WorkOrderResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerFaultDetailComponent;
import hik.business.fp.fpbphone.main.di.module.FaultDetailModule;
import hik.business.fp.fpbphone.main.presenter.FaultDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFaultDetailContract;
import hik.business.fp.fpbphone.main.ui.adapter.ImageListAdapter;
import hik.business.fp.fpbphone.main.ui.view.SelectMaintainerPopup;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.customview.PictureActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.utils.BaseSP;
import hik.common.fp.basekit.utils.DensityUtil;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.dialog.HuiModalDialog;
import hik.hui.toast.HuiToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 隐患详情界面
 */
public class FaultDetailActivity extends BaseMVPDaggerActivity<FaultDetailPresenter> implements IFaultDetailContract.IFaultDetailView ,View.OnClickListener {
    /**
     * Set by getFaultDetailSuccess; handle and the maintainer picker read the failure type from it
     * to choose which presenter call to make.
     */
    private FaultDetailResponse mFaultDetailResponse;
    private String mFaultId;
    private int mFaultType; //隐患类型 0 报警 1 巡查 2 自己上报
    /**
     * Filled by getDicDataByMainCodeSuccess and read by getFaultTypeName; stays null until that
     * reply has arrived.
     */
    private List<DictResponse> mDictTypeList; //隐患类型来源
    private LinearLayout mLLDealInfo;
    private LinearLayout mLLOrderInfo; //工单信息布局
    private TextView mTvOrderWorker; //接单人员
    private TextView mTvOrderId; //接单工号
    private TextView mTvOrderStatus; //接单状态
    private LinearLayout mLlDesc;
    private LinearLayout mLlHandleDesc; //可输入布局
    /**
     * Created lazily on the first work-order submission and reused afterwards;
     * malfunctionSuccessHandle dismisses it.
     */
    private SelectMaintainerPopup popup;//选择维保人员弹窗
    //详情数据
    private TextView mTvName; //名称
    private TextView mTvGroup; //机构
    private TextView mTvLocation; //点位
    private TextView mFaulttime; //隐患发生时间
    private LinearLayout mLLFaultImage; // 隐患拍图
    private FrameLayout mFlArg1;
    private TextView mTvNameArg1; //上报人
    private TextView mTvValueArg1; //上报人的值 / 所属系统
    private FrameLayout mFlArg2;
    private FrameLayout mFlLocation; //隐患位置
    private TextView mTvNameArg2;
    private TextView mTvValueArg2; // 隐患类型
    private TextView mTvConfirm;  //确认处理
    //处理信息
    private TextView mHandletime;
    private TextView mHandler;
    private TextView mTvStatus;
    private TextView mTvResult;
    private TextView mFaultDescript; //隐患描述
    private EditText mDescriptEdit; //处理描述
    private TextView mDealDescript; //处理描述
    private LinearLayout mLLFaultDealImage; // 隐患处理附件
    private RecyclerView mRvImageList;
    private ImageListAdapter mAdapter;
    /**
     * Local paths of photos taken on this screen; the adapter shows this list, and it is passed to
     * every presenter submit call.
     */
    private List<String> mImageBeans;
    //隐患关联人信息
    private TextView mTvPersonAll;
    private TextView mTvTelFire; //消防负责人电话
    private TextView mTvTelFireRoom; //消防室电话
    private TextView mTvNameFire; //消防负责人
    //区域id
    private String mRegionIndexId;
    //intent中携带的企业id
    private String mEntId;
    //判断处理结果
    private int mDealResult;
    //判断是否转工单
    private boolean notTransferOrder = true;
    private RadioGroup mRgConnfirm;
    private RadioButton mRgConnfirmWrong;
    private RadioButton mRgConnfirmRight;
    private RadioGroup mRgWorkOrder;
    private RadioButton mRgWorkorderOff;
    private RadioButton mRgWorkorderOn;

    private ToolBarOption toolBarOption;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_faultdetail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module that holds this activity as the view and injects
        // mPresenter, which init and the click handlers call.
        DaggerFaultDetailComponent.builder().appComponent(appComponent).faultDetailModule(new FaultDetailModule(this)).build().inject(this);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            mFaultId = parms.getString("fault_id", "");
            mFaultType = parms.getInt("fault_type");
            mEntId = parms.getString("intent_entid", "");
        }
    }

    @Override
    protected void init() {
        // bindView must come first because initView and the edit filter use the views it looks up.
        bindView();
        initView();
        InputUtil.setEditTextFilter(mDescriptEdit, Cons.EDITTEXT_MAX_LENGTH_200);
        // Requests the dictionary used to turn alarm fault type codes into labels in
        // getFaultTypeName.
        mPresenter.getDicDataByMainCode(10200);
        // Alarm faults (type 0) use a separate detail request and hide the description block;
        // types 1 and 2 share getFaultDetail with the type passed along.
        if(mFaultType == 0){ //隐患来源的报警隐患
            mPresenter.getAlarmFaultDetail(mFaultId);
            mLlDesc.setVisibility(View.GONE);
        }else { //非报警隐患
            mPresenter.getFaultDetail(mFaultType,mFaultId);
        }
        // The work-order lookup is made for every type, using the fault id as the alarm id.
        mPresenter.queryWorkOrderByAlarmId(mFaultId);
    }

    private void initView(){
        // For patrol (1) and self-reported (2) faults the first row is relabelled as reporter and
        // the second row is hidden; only type 2 shows the location row.
        if (1 == mFaultType || 2 == mFaultType) {
            mTvNameArg1.setText(R.string.fp_fpbphone_faultdetail_report_person);
            mFlArg2.setVisibility(View.GONE);
            if (2 == mFaultType) {
                mFlLocation.setVisibility(View.VISIBLE);
            }
        }
        // Title comes from a string resource and is applied through the base class toolbar helper.
        toolBarOption = new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_faultdetail_title));
        setToolBar(toolBarOption);
    }
    /**
     * 绑定控件
     */
    private void bindView() {
        //详情数据
        mTvName = (TextView) ViewUtil.findViewById(this, R.id.fp_alarmphone_faultdetail_name);
        mTvGroup = (TextView) ViewUtil.findViewById(this, R.id.fp_alarmphone_faultdetail_group);
        mTvLocation = (TextView) ViewUtil.findViewById(this, R.id.fp_alarmphone_faultdetail_location);
        mFaulttime = (TextView) ViewUtil.findViewById(this, R.id.fp_alarmphone_faultdetail_faulttime);
        //隐患来源布局 //报警 arg1 所属系统 arg2 隐患类型 //巡查 arg1 上报人
        mFlArg1 = (FrameLayout) ViewUtil.findViewById(this, R.id.fl_fp_alarmphone_faultdetail_arg1);
        mTvNameArg1 = (TextView) ViewUtil.findViewById(this, R.id.tv_fp_alarmphone_faultdetail_name_arg1);
        mTvValueArg1 = (TextView) ViewUtil.findViewById(this, R.id.tv_fp_alarmphone_faultdetail_value_arg1);
        mFlArg2 = (FrameLayout) ViewUtil.findViewById(this, R.id.fl_fp_alarmphone_faultdetail_arg2);
        //自己上报新增隐患位置
        mFlLocation = (FrameLayout) ViewUtil.findViewById(this,R.id.fl_fp_alarmphone_faultdetail_location);

        mTvNameArg2 = (TextView) ViewUtil.findViewById(this, R.id.tv_fp_alarmphone_faultdetail_name_arg2);
        mTvValueArg2 = (TextView) ViewUtil.findViewById(this, R.id.tv_fp_alarmphone_faultdetail_value_arg2);
        mTvConfirm = (TextView) ViewUtil.findViewById(this,R.id.fp_fpbphone_faultdetail_tv_confirm);
        //处理信息
        mHandletime = (TextView) ViewUtil.findViewById(this, R.id.fp_alarmphone_faultdetail_repair_time);
        mHandler = (TextView) ViewUtil.findViewById(this, R.id.fp_alarmphone_faultdetail_repair_person);
        mTvStatus = (TextView) ViewUtil.findViewById(this, R.id.fp_alarmphone_faultdetail_repair_status);
        mTvResult = (TextView) ViewUtil.findViewById(this, R.id.fp_alarmphone_faultdetail_repair_result);
        mFaultDescript = (TextView) ViewUtil.findViewById(this, R.id.fp_alarmphone_faultdetail_descript);
        mDescriptEdit = (EditText) ViewUtil.findViewById(this, R.id.fp_alarmphone_faultdetail_deal_descript_edit);
        mDealDescript = (TextView) ViewUtil.findViewById(this, R.id.fp_alarmphone_faultdetail_repair_desc);
        mLlHandleDesc = (LinearLayout) ViewUtil.findViewById(this, R.id.fp_alarmphone_faultdetail_ll_deal_descript);
        mLLDealInfo = (LinearLayout) ViewUtil.findViewById(this, R.id.fp_alarmphone_faultdetail_ll_deal_info);
        //隐患图片
        mLLFaultImage = (LinearLayout) ViewUtil.findViewById(this, R.id.fp_alarmphone_faultdetail_ll_fault_descript_image);
        //隐患处理图片
        mLLFaultDealImage = (LinearLayout) ViewUtil.findViewById(this, R.id.fp_alarmphone_faultdetail_ll_fault_deal_descript_image);
        mLLOrderInfo = (LinearLayout) ViewUtil.findViewById(this, R.id.fp_alarmphone_faultdetail_ll_order_info);
        mTvOrderWorker = (TextView) ViewUtil.findViewById(this,R.id.fp_alarmphone_faultdetail_order_worker);
        mTvOrderId = (TextView) ViewUtil.findViewById(this,R.id.fp_alarmphone_faultdetail_order_id);
        mTvOrderStatus = (TextView) ViewUtil.findViewById(this,R.id.fp_alarmphone_faultdetail_order_status);
        mLlDesc = (LinearLayout) ViewUtil.findViewById(this, R.id.ll_fp_alarmphone_faultdetail_desc);

        mRvImageList = (RecyclerView) ViewUtil.findViewById(this, R.id.rv_fp_fppphone_faultdetail_iamge_list);
        //关联人、消防室信息
        mTvPersonAll = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_faultdetail_person_all);
        mTvTelFire = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_faultdetail_tel_firemanager);
        mTvTelFireRoom = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_faultdetail_fireroom);
        mTvNameFire = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_faultdetail_name_firemanager);
        //处理方式选择
        mRgConnfirm = (RadioGroup) ViewUtil.findViewById(this,R.id.fp_alarmphone_faultdetail_rg_deal);
        mRgConnfirmRight = (RadioButton) ViewUtil.findViewById(this,R.id.fp_alarmphone_faultdetail_rb_deal_right);
        mRgConnfirmWrong = (RadioButton) ViewUtil.findViewById(this,R.id.fp_alarmphone_faultdetail_rb_deal_wrong);
        mRgWorkOrder = (RadioGroup) ViewUtil.findViewById(this,R.id.fp_alarmphone_faultdetail_rg_deal_work);
        mRgWorkorderOff = (RadioButton) ViewUtil.findViewById(this,R.id.fp_alarmphone_faultdetail_rb_deal_workoff);
        mRgWorkorderOn = (RadioButton) ViewUtil.findViewById(this,R.id.fp_alarmphone_faultdetail_rb_deal_workon);
            
            
        mTvTelFireRoom.setOnClickListener(this);
        mTvTelFire.setOnClickListener(this);
        mTvPersonAll.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

        // Checking wrong sets mDealResult to 1 and hides the work-order group; checking right sets
        // 2 and shows it so a transfer choice can be made.
        mRgConnfirm.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.fp_alarmphone_faultdetail_rb_deal_wrong){
                    mDealResult = 1;
                    //设置右图标
                    Drawable drawable= getResources().getDrawable(R.drawable.fp_fpbphone_checkbox_selected);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, DensityUtil.dp2px(getApplicationContext(),24), DensityUtil.dp2px(getApplicationContext(),24));
                    mRgConnfirmWrong.setCompoundDrawables(null,null,drawable,null);
                    mRgConnfirmRight.setCompoundDrawables(null,null,null,null);
                    mRgWorkOrder.setVisibility(View.GONE);
                }
                if(checkedId == R.id.fp_alarmphone_faultdetail_rb_deal_right){
                    mDealResult = 2;
                    //设置右图标
                    Drawable drawable= getResources().getDrawable(R.drawable.fp_fpbphone_checkbox_selected);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, DensityUtil.dp2px(getApplicationContext(),24), DensityUtil.dp2px(getApplicationContext(),24));
                    mRgConnfirmRight.setCompoundDrawables(null,null,drawable,null);
                    mRgConnfirmWrong.setCompoundDrawables(null,null,null,null);
                    mRgWorkOrder.setVisibility(View.VISIBLE);
                }
                // Recomputed on every change so a work-order choice made earlier still counts:
                // with workon already checked, picking right gives false; picking wrong gives true
                // even though workon stays checked.
                notTransferOrder = checkedId != R.id.fp_alarmphone_faultdetail_rb_deal_right
                        || mRgWorkOrder.getCheckedRadioButtonId() != R.id.fp_alarmphone_faultdetail_rb_deal_workon;
            }
        });
        // Off means handle directly and on means transfer to a work order; only the checked button
        // gets the 24dp check icon on its right.
        mRgWorkOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.fp_alarmphone_faultdetail_rb_deal_workoff){
                    notTransferOrder = true;
                    //设置右图标
                    Drawable drawable= getResources().getDrawable(R.drawable.fp_fpbphone_checkbox_selected);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, DensityUtil.dp2px(getApplicationContext(),24), DensityUtil.dp2px(getApplicationContext(),24));
                    mRgWorkorderOff.setCompoundDrawables(null,null,drawable,null);
                    mRgWorkorderOn.setCompoundDrawables(null,null,null,null);
                }
                if(checkedId == R.id.fp_alarmphone_faultdetail_rb_deal_workon){
                    notTransferOrder = false;
                    //设置右图标
                    Drawable drawable= getResources().getDrawable(R.drawable.fp_fpbphone_checkbox_selected);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, DensityUtil.dp2px(getApplicationContext(),24), DensityUtil.dp2px(getApplicationContext(),24));
                    mRgWorkorderOff.setCompoundDrawables(null,null,null,null);
                    mRgWorkorderOn.setCompoundDrawables(null,null,drawable,null);
                }
            }
        });
        //图片上传
        mAdapter = new ImageListAdapter(true);
        mImageBeans = new ArrayList<String>();
        // Later code mutates mImageBeans in place and then calls setDataChange instead of handing
        // the adapter a new list.
        mAdapter.setNewData(mImageBeans);
        addFooterView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);//设置横向
        mRvImageList.setLayoutManager(linearLayoutManager);
        mRvImageList.setAdapter(mAdapter);
        initAdapterListener();
    }

    /**
     * Child clicks inside an item: the image opens a full-size view of that path, the delete icon
     * removes that entry.
     */
    private void initAdapterListener() {
        //列表点击事件监听
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                int mId = view.getId();
                if (mId == R.id.iv_fp_fpbphone_item_image) {//大图
                    String bean = mImageBeans.get(i);
                    PictureActivity.start(FaultDetailActivity.this, view, bean, "");
                } else if (mId == R.id.iv_fp_fpbphone_item_image_del) {//删除
                    // Guards against a position that no longer exists in the list, for example
                    // after a quick double delete.
                    if(mImageBeans.size() > i){
                        mImageBeans.remove(i);
                        if (mImageBeans.size()>=2) {
                            addFooterView();
                        }
                        mAdapter.setDataChange();
                    }
                }
            }
        });
    }

    @Override
    public void getDicDataByMainCodeSuccess(List<DictResponse> response) {
        // A null reply keeps any list already held.
        if(response != null){
            mDictTypeList = response;
        }
    }


    /**
     * The footer reuses the image item layout; tapping it starts the permission check in
     * TakePictureUtil, which leads on to onRequestPermissionsResult and the camera.
     */
    private void addFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.fp_fpbphone_item_image, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakePictureUtil.getInstance().setActivity(FaultDetailActivity.this).checkAllPermission();
            }
        });
        mAdapter.addFooterView(footerView,-1,LinearLayout.HORIZONTAL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture for the take-picture request adds a path; a cancelled capture
        // leaves the list unchanged.
        if (requestCode == Cons.REQUEST_CODE_TAKE_PICTURE && resultCode == RESULT_OK) {
            String path = TakePictureUtil.getInstance().getPath();
            mImageBeans.add(path);
            mAdapter.setDataChange();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtil.REQUEST_PERMISSION_ALL) {
            // Only the first grant result is checked before the camera is opened.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TakePictureUtil.getInstance().useCamera();
            }
        }
    }

    @Override
    public void getFaultDetailSuccess(FaultDetailResponse response) {
        // mRegionIndexId must be set before getPerson, which reads it to build the contact
        // request.
        mFaultDetailResponse = response;
        mRegionIndexId = response.getRegionIndexCode();
        getPerson();
        // Falls back to the failure name when the fault name is null.
        mTvName.setText(response.getFaultName() == null?response.getFailureName():response.getFaultName());
        mTvGroup.setText(response.getRegionIndexName());
        mFaulttime.setText(DisplayUtil.getTimeStr(response.getReportTime()));
        //隐患图片
        if(response.getRealPictureUrls() == null ||response.getRealPictureUrls().size() == 0 ){
            //无附件 啥也不干
        }else {
            mLLFaultImage.setVisibility(View.VISIBLE);
            for (int i = 0; i< Math.min(3,response.getRealPictureUrls().size()) ; i++) {
                ImageView view = (ImageView) mLLFaultImage.getChildAt(i);
                view.setVisibility(View.VISIBLE);
                String path = response.getRealPictureUrls().get(i);
                // Each click listener keeps its own path, so tapping a thumbnail opens that same
                // picture full size.
                Glide.with(this).load(path).into(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureActivity.start(FaultDetailActivity.this,view, path, "");
                    }
                });
            }
        }

        // Branches on the failure type in the response, not on mFaultType from the intent; types 1
        // and 2 show reporter and description, the rest show system and fault type labels.
        if(1 == response.getFailureType() || 2 ==response.getFailureType() ){ //巡查
            mTvValueArg1.setText(response.getReportUserName()); //上报人
            mFaultDescript.setText(response.getFailureDescription()); //隐患描述
            if(2 ==response.getFailureType()){ //自己上报展示隐患位置

                mTvLocation.setText(response.getFailureLocation());
            }

        }else { //报警隐患
            mTvValueArg1.setText(getSystemName(response.getOwnSystem()));
            mTvValueArg2.setText(getFaultTypeName(response.getFaultType()));
        }
        // Any state other than 2 is treated as handled: the form is locked, deal details are shown
        // and the confirm button is hidden.
        if(response.getState() != 2){ //已处理
            setEditState(false);
            mLLDealInfo.setVisibility(View.VISIBLE);
            mDealDescript.setText(response.getDealRemark());
            mHandletime.setText(DisplayUtil.getTimeStr(response.getDealTime()));
            mHandler.setText(response.getDealUserName());
            mTvStatus.setText(DisplayUtil.getFaultStatusStr(this,response.getState()));
            // The result label is derived from both the handle result and the deal result of the
            // response.
            mTvResult.setText(DisplayUtil.getHandleTypeTitle(this, response.getHandleResult(),
                    response.getDealResult()));
            //收起
            mLlHandleDesc.setVisibility(View.GONE);
            //是否有处理附件
            mRvImageList.setVisibility(View.GONE);
            if(response.getFaultPicInfo() == null || response.getFaultPicInfo().size() == 0){
                //无附件 啥也不干
            }else {
                mLLFaultDealImage.setVisibility(View.VISIBLE);
                // Same three-slot limit as the fault pictures, using each entry's path.
                for (int i = 0; i< Math.min(3,response.getFaultPicInfo().size()) ; i++) {
                    ImageView view = (ImageView) mLLFaultDealImage.getChildAt(i);
                    view.setVisibility(View.VISIBLE);
                    String path = response.getFaultPicInfo().get(i).getPath();
                    Glide.with(this).load(path).into(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PictureActivity.start(FaultDetailActivity.this,view, path, "");
                        }
                    });
                }
            }
            mTvConfirm.setVisibility(View.GONE);
        }else { //未处理
            // Open fault: confirm, upload list and editable description are shown and the deal
            // info block is hidden.
            mTvConfirm.setVisibility(View.VISIBLE);
            mRvImageList.setVisibility(View.VISIBLE);
            mLLDealInfo.setVisibility(View.GONE);
            mLlHandleDesc.setVisibility(View.VISIBLE);
            setEditState(true);
        }
    }


    /**
     * Matches the dictionary code, as a string, against the response value and returns its label;
     * when no entry matches, the raw code is returned.
     */
    private String getFaultTypeName(String faultType){
        if(mDictTypeList != null){
            for (DictResponse item:mDictTypeList
            ) {
                if(String.valueOf(item.getDictCode()).equals(faultType)){
                    return item.getDictValue();
                }
            }
        }else {
            // The dictionary has not arrived yet, so it is requested again and this call still
            // returns the raw code.
            mPresenter.getDicDataByMainCode(10200);
        }
        return faultType;
    }

    /**
     * Linear search over the SystemId constants by value, returning the localized name from its
     * string resource; unknown values are shown as given.
     */
    private  String getSystemName(String system) {
        for (int i = 0; i < Dict.SystemId.values().length; i++) {
            if (String.valueOf(Dict.SystemId.values()[i].getValue()).equals(system)) {
                return getString(Dict.SystemId.values()[i].getStrId());
            }
        }
        return system;
    }

    /**
     * 编辑描述是否可编辑
     */
    private void setEditState(boolean isEditable) {
        // Exactly one of the edit box and the read-only text is visible at a time.
        if (isEditable) {
            mDescriptEdit.setVisibility(View.VISIBLE);
            mDealDescript.setVisibility(View.GONE);
        } else {
            mDescriptEdit.setVisibility(View.GONE);
            mDealDescript.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleFaultSuccess() {
        String objectType;
        // Type 1 gets one log object label and every other type, including 2, gets the other.
        if(1 == mFaultType){
            objectType = "\u5de1\u67e5\u9690\u60a3";
        }else {
            objectType = "\u4e00\u952e\u4e0a\u62a5\u9690\u60a3";
        }
        // The current user id is passed in both user slots of the log entry.
        BLogUtil.getInstance().setContext(this).writeBLog("1", "\u5904\u7406", "", objectType,BaseSP.getInstance().getUserId(),BaseSP.getInstance().getUserId());
        // Sets the result for the caller before closing.
        setResult(Cons.RESULT_CODE_DETAIL_OK);
        finish();
    }

    @Override
    public void handleAlarmFaultSuccess() {
        // Same logging and result as handleFaultSuccess, with the alarm object label.
        BLogUtil.getInstance().setContext(this).writeBLog("1", "\u5904\u7406", "", "\u62a5\u8b66\u9690\u60a3",BaseSP.getInstance().getUserId(),BaseSP.getInstance().getUserId());
        setResult(Cons.RESULT_CODE_DETAIL_OK);
        finish();
    }

    @Override
    public void saveWorkOrderSuccess() {
        malfunctionSuccessHandle();
    }


    private void malfunctionSuccessHandle() {
        // popup always exists here, because both work-order saves are started only from its
        // selection callback.
        popup.dismiss();
        BLogUtil.getInstance().setContext(this).writeBLog("1", "\u5904\u7406", "", "\u62a5\u8b66\u9690\u60a3",BaseSP.getInstance().getUserId(),BaseSP.getInstance().getUserId());
        Intent intent = new Intent();
        // Unlike the direct-handle paths, this result carries a status extra of 5 for the caller.
        intent.putExtra("status", 5);
        setResult(Cons.RESULT_CODE_DETAIL_OK,intent);
        finish();
    }
    @Override
    public void saveFaultWorkOrderSuccess() {
        malfunctionSuccessHandle();

    }

    @Override
    public void queryWorkOrderByAlarmIdSuccess(WorkOrderResponse response) {
        // A null reply leaves the order section hidden; it is shown only when the fault has a work
        // order, and its rows are filled only when the order details are present.
        if (response == null) {
            return;
        }
        if (response.isHasWorkOrder()) {
            //有详情信息的时候显示
            mLLOrderInfo.setVisibility(View.VISIBLE);
            if(response.getWorkOrderVO() != null){
                // The worker row shows the user id from the work order.
                mTvOrderWorker.setText(response.getWorkOrderVO().getUserId());
                mTvOrderId.setText(response.getWorkOrderVO().getJobNumber());
                mTvOrderStatus.setText(DisplayUtil.getMaintenanceStatus(this,response.getWorkOrderVO().getWorkOrderStatus()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() ==R.id.fp_fpbphone_faultdetail_fireroom){
            // ACTION_DIAL only opens the dialer with the number filled in; nothing happens when no
            // phone number has been loaded.
            if(!TextUtils.isEmpty(mTvTelFireRoom.getText())){
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mTvTelFireRoom.getText());
                intent.setData(data);
                startActivity(intent);
            }
        }else if(v.getId() ==R.id.fp_fpbphone_faultdetail_tel_firemanager){
            if(!TextUtils.isEmpty(mTvTelFire.getText())){
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mTvTelFire.getText());
                intent.setData(data);
                startActivity(intent);
            }
            
        }else if(v.getId() ==R.id.fp_fpbphone_faultdetail_person_all){
            //岗位关联人员
            Bundle bundle = new Bundle();
            bundle.putString("intent_id",mRegionIndexId);
            bundle.putInt("intent_type",mFaultType);
            bundle.putString("intent_unit",mEntId);
            JumpUtil.overlay(this, AllPersonActivity.class, bundle);
        }else if (v.getId() ==R.id.fp_fpbphone_faultdetail_tv_confirm){
            //确认隐患
            if (mRgConnfirm.getCheckedRadioButtonId() == -1){
                HuiToast.showToast(this,getString(R.string.fp_fpbphone_faultdetail_no_select));
                return;
            }
            if (mRgConnfirm.getCheckedRadioButtonId() == R.id.fp_alarmphone_faultdetail_rb_deal_right && mRgWorkOrder.getCheckedRadioButtonId() == -1){
                HuiToast.showToast(this,getString(R.string.fp_fpbphone_faultdetail_select_error_type));
                return;
            }
            if (notTransferOrder) {
                handle();
            } else {
                //弹窗选择维保人员
                showMaintenancePopup();
            }
        }
    }

    private void showMaintenancePopup() {
        // Built once with the application context; later confirms reuse the same popup and
        // listener.
        if (popup == null){
            popup = new SelectMaintainerPopup(getApplicationContext());
            popup.setOnItemSelectedRegionener(new SelectMaintainerPopup.OnItemSelectedRegionener() {
                @Override
                public void onClick(String userid) {
                    // A pick is ignored until the detail has loaded or when no user id comes back.
                    if (mFaultDetailResponse != null && userid != null) {
                        //不是巡查隐患
                        if (1 != mFaultDetailResponse.getFailureType() && 2 != mFaultDetailResponse.getFailureType()){
                            mPresenter.saveFaultWorkOrder(mFaultId, mDescriptEdit.getText().toString(), mDealResult, userid,mFaultDetailResponse,mImageBeans);
                        }else {
                            if (1 == mFaultDetailResponse.getFailureType()) {
                                HuiToast.showToast(FaultDetailActivity.this, getString(R.string.fp_fpbphone_please_select_region));
                            }
                            mPresenter.saveWorkOrder(mFaultId, mDescriptEdit.getText().toString(), mDealResult, userid, mFaultDetailResponse,mImageBeans,mEntId);
                        }
                    }
                }
            });
        }
        // mDealDescript only serves as the anchor for the window; the popup sits at the bottom
        // centre of the screen.
        popup.showAtLocation(mDealDescript,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    /**
     * 处理过程
     */
    private void handle(){
        // Asks for confirmation before submitting; cancel just closes the dialog.
        final HuiModalDialog huiModalDialog = new HuiModalDialog.Build(this)
                .setContentText(getString(R.string.fp_fpbphone_deal_notice))
                .setButtonText(getString(R.string.fp_fpbphone_cancel), getString(R.string.fp_fpbphone_confirm))
                .setButtonTextColor(getResources().getColor(R.color.fp_fpbphone_color_alpha_70_black), getResources().getColor(R.color.fp_fpbphone_color_main))
                .setDialogInputVisible(false)
                .build();
        huiModalDialog.show();//显示
        huiModalDialog.setOnButtonClickListener(new View.OnClickListener() {//取消按钮点击监听
            @Override
            public void onClick(View v) {

                huiModalDialog.dismiss();
            }
        }, new View.OnClickListener() {//确定按钮点击监听
            @Override
            public void onClick(View v) {
                huiModalDialog.dismiss();
                // Patrol and self-reported faults go through handleFault with the type from the
                // intent; every other failure type goes through handleAlarmFault.
                if(mFaultDetailResponse.getFailureType() == 1 || mFaultDetailResponse.getFailureType() == 2){
                    mPresenter.handleFault(mFaultId, mDescriptEdit.getText().toString(), mFaultType, mDealResult,notTransferOrder,mImageBeans);
                }else {
                    mPresenter.handleAlarmFault(mFaultId, mDescriptEdit.getText().toString(), mDealResult,notTransferOrder,mImageBeans);
                }
            }
        });
    }



    /**
     * 获取消防负责人信息
     */
    private void getPerson() {
        // The type defaults to 1, so an unexpected fault type is only logged and still requests
        // with type 1 and the region code.
        String type = "1";
        Map<String, String> map= new HashMap<>();
       if(mFaultType == 0){
           type = "1";
       }else if(mFaultType != 1 && mFaultType != 2) {
           Log.e(TAG, String.format(getString(R.string.fp_fpbphone_type_legitimate, Integer.valueOf(mFaultType))));
       }else {
           // For patrol and self-reported faults contacts are looked up by enterprise, which also
           // replaces mRegionIndexId for later use.
           type = "2";
           mRegionIndexId = mEntId;
       }
       map.put("regionIndexCodeId",mRegionIndexId);
       map.put("type",type);
        // Calls the API service directly instead of through the presenter, and unwraps the
        // response with compatResult.
        MainRepositoryManager.getInstance().getmApiService().getPersonList(map)
                .compose(RxHttpResponseCompat.<AllPersonResponse>compatResult())
                .subscribe(new ErrorHandleObserver<AllPersonResponse>(getApplicationContext()) {
                    @Override
                    public void onNext(AllPersonResponse bean) {
                        // A null body leaves the contact rows unchanged; otherwise the fire room
                        // phone, fire manager and manager phone are filled, which also enables the
                        // dial taps.
                        if (bean == null) {
                            return;
                        }
                        mTvTelFireRoom.setText(bean.getFireRoomPhone());
                        mTvNameFire.setText(bean.getFireManager());
                        mTvTelFire.setText(bean.getFireManagerPhone());
                    }
                });
    }

}
