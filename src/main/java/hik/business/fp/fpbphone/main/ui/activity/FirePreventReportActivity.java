/*
 * Builds a fire-prevention inspection report screen: the user picks a check type, an area and a
 * detail place, fills one or more inspection rows with a status, a description and photos, then
 * submits. At startup the views are bound, the three type options are created, and the presenter
 * is asked for the region and authorized-enterprise lists; their success callbacks only cache the
 * results. The chosen type decides where the area comes from (the region tree for types 1 and 2,
 * the enterprise list for type 3) and which rows appear (one generic row, or one row per facility
 * type returned for the area). Submitting validates with checkData and hands the rows to report.
 * uploadPictureSuccess forwards the uploaded picture data to inspectResult, and
 * inspectResultSuccess shows a toast, writes a log entry and closes the screen.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.BLogUtil;
import hik.business.fp.fpbphone.main.common.util.InputUtil;
import hik.business.fp.fpbphone.main.common.util.PermissionUtil;
import hik.business.fp.fpbphone.main.common.util.TakePictureUtil;
import hik.business.fp.fpbphone.main.data.bean.PreventTypeBean;
import hik.business.fp.fpbphone.main.data.bean.request.FirePreventReportBody;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FacilityTypeResponse;
import hik.business.fp.fpbphone.main.data.bean.response.RegionInfoResponse;
import hik.business.fp.fpbphone.main.data.bean.response.UploadPicResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerFirePreventReportComponent;
import hik.business.fp.fpbphone.main.di.module.FirePreventReportModule;
import hik.business.fp.fpbphone.main.presenter.FirePreventReportPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventReportContract;
import hik.business.fp.fpbphone.main.ui.adapter.FirePreventReportAdapter;
import hik.business.fp.fpbphone.main.ui.view.ListDropUpPopup;
import hik.business.fp.fpbphone.main.ui.view.SelectRegionPopup;
import hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.KeyboardUtil;
import hik.common.fp.basekit.utils.LogUtil;
import hik.common.fp.basekit.utils.StringUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.hui.toast.HuiToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FirePreventReportActivity extends BaseMVPDaggerActivity<FirePreventReportPresenter> implements IFirePreventReportContract.IFirePreventReportView, View.OnClickListener {


    /**
     * Current check type: 1 is self check, 2 is fire check and 3 is facilities check, matching the
     * labels in getAction. It is sent with every report and decides where the area comes from.
     */
    private int mType = 1;


    /**
     * Index code of the chosen area, taken from the region popup for types 1 and 2 or from an
     * enterprise for type 3. Null means nothing has been chosen yet and makes checkData return
     * false.
     */
    private String mRegionIndex;

    private List<RegionInfoResponse> mCompanyList;

    /**
     * Cached authorized enterprises. While this is null, tapping the area in type 3 requests the
     * list again instead of opening a popup.
     */
    private List<EnterpriseListResponse> mEnterpriseList;

    /**
     * Trimmed detail place. checkData writes it as a side effect just before it is sent with the
     * report.
     */
    private String mLocation;

    private String mFaultDesc;

    private Map<String, UploadPicResponse> mPicList;

    private List<String> mImageBeans;

    TextView mTvType;

    TextView mTvAreaName;

    LinearLayout mLlArea;

    EditText mEtDetailPlace;

    RecyclerView mRvIamgeList;

    private FirePreventReportAdapter mAdapter;

    /**
     * Type options in popup order: fire check, self check, facilities check.
     */
    private List<PreventTypeBean> mTypeList;

    View mAlpha;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_activity_fireprevent_report;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerFirePreventReportComponent.builder()
                .appComponent(appComponent)
                .firePreventReportModule(new FirePreventReportModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        setNeedHeadLayout(true);
    }

    @Override
    protected void init() {
        // Views are bound first because initView dereferences the fields that bindView fills.
        bindView();
        initData();
        initView();
    }

    private void bindView() {
        mTvType = (TextView)ViewUtil.findViewById(this, R.id.tv_fp_fppphone_fireprevent_type);
        mTvAreaName = (TextView)ViewUtil.findViewById(this,R.id.tv_fp_fppphone_fireprevent_area_name);
        mLlArea = (LinearLayout)ViewUtil.findViewById(this,R.id.ll_fp_fppphone_fireprevent_area);
        mEtDetailPlace = (EditText)ViewUtil.findViewById(this,R.id.et_fp_fppphone_fireprevent_detail_place);
        mRvIamgeList = (RecyclerView)ViewUtil.findViewById(this, R.id.rv_fp_fppphone_fireprevent_iamge_list);
        mAlpha = (View)ViewUtil.findViewById(this, R.id.fp_fppphone_fireprevent_alpha);
    }

    private void initData() {

        mTypeList = new ArrayList<>();
        mTypeList.add(new PreventTypeBean(2,getString(R.string.fp_fppphone_fireprevent_fire_check)));
        mTypeList.add(new PreventTypeBean(1, getString(R.string.fp_fppphone_fireprevent_self_check)));
        mTypeList.add(new PreventTypeBean(3, getString(R.string.fp_fppphone_fireprevent_facilities_check)));
        // Both lists load asynchronously, so the area popups use whatever has arrived by the time
        // they open.
        mPresenter.getRegionList();
        mPresenter.getAuthEnterpriseList();
    }

    private void initView() {
        updateTitle(getString(R.string.fp_fppphone_fireprevent_title));

        InputUtil.setEditTextFilter(mEtDetailPlace, Cons.EDITTEXT_MAX_LENGTH_88);

        // The row status listener does nothing; row state is read back later through getData.
        mAdapter = new FirePreventReportAdapter(this, new FirePreventReportAdapter.DeviceStatusHandleListener() {
            @Override
            public void deviceStatusClick() {
            }
        });
        // The submit button sits in a footer view of the adapter. It scrolls with the rows and is
        // hidden along with the list.
        View view = getLayoutInflater().inflate(R.layout.fp_fpbphone_view_root_submit, null);
        TextView mTvSubmit = (TextView) ViewUtil.findViewById(view, R.id.fp_fpbphone_tv_fireprevent_submit);
        // throttleFirst lets only the first tap in each one-second window through, so a quick
        // double tap does not submit twice.
        RxView.clicks(mTvSubmit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // checkData has three outcomes: null means a status 2 row has no photo,
                        // false means some other input is missing, and true allows submission. For
                        // example, a row with status 2, a description and an empty image list
                        // yields null and shows the photo toast.
                        if (checkData() == null){
                            HuiToast.showToast(FirePreventReportActivity.this, getString(R.string.fp_fppphone_fireprevent_check_image));
                        } else if (!checkData()){
                            HuiToast.showToast(FirePreventReportActivity.this, getString(R.string.fp_fppphone_fireprevent_check_input_result));
                        } else {
                            showProgressDialog();

                            // mLocation is current here because checkData has just refreshed it
                            // from the text field.
                            mPresenter.report(mType, mRegionIndex, mLocation, mAdapter.getData());

                        }
                    }
                });
        mAdapter.addFooterView(view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvIamgeList.setLayoutManager(linearLayoutManager);
        mRvIamgeList.setAdapter(mAdapter);
        mRvIamgeList.setNestedScrollingEnabled(false);
        mTvType.setText(R.string.fp_fppphone_fireprevent_self_check);
        // Builds the initial single generic row; updateContent treats types 1 and 2 the same way.
        updateContent(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for a successful capture started with REQUEST_CODE_TAKE_PICTURE. The photo
        // path and the target directory both come from the TakePictureUtil singleton.
        if (requestCode == Cons.REQUEST_CODE_TAKE_PICTURE && resultCode == RESULT_OK) {
            String file = TakePictureUtil.getInstance().getDirPath();
            String path = TakePictureUtil.getInstance().getPath();
            // The row index is captured now because compression finishes later, by which time the
            // adapter's current image row may have changed.
            int index = mAdapter.getImageIndex();
            Luban.with(this)
                    .load(path)//传入要压缩的图片
                    .setTargetDir(file)//设置压缩后文件存储位置
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            LogUtil.e("sam filename = " + file.getPath());
                            FacilityTypeResponse facilityTypeResponse = mAdapter.getItem(index);
                            // The compressed photo goes to the front of that row's image list, so
                            // the newest photo shows first.
                            facilityTypeResponse.getImages().add(0, file.getPath());
                            // If that row is still the current image row, only its nested image
                            // adapter is refreshed; otherwise the whole row is rebound through
                            // notifyItemChanged.
                            if (index == mAdapter.getImageIndex()) {
                                mAdapter.getCurImageAdapter().setDataChange();
                            } else {
                                mAdapter.notifyItemChanged(index);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            HuiToast.showToast(getApplicationContext(), getResources().getString(R.string.fp_fpbphone_image_compress_fail));
                        }
                    }).launch();    //启动压缩
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; if it is granted, the camera opens straight
        // away.
        if (requestCode == PermissionUtil.REQUEST_PERMISSION_ALL) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TakePictureUtil.getInstance().useCamera();
            }
        }
    }

    @Override
    public void getRegionListSuccess(List<RegionInfoResponse> responses) {
        if (responses != null) {
            mCompanyList = responses;
        }
    }

    @Override
    public void uploadPictureSuccess(List<FirePreventReportBody.FacilityInspectAppQueryListBean> responses) {
        // Passes the uploaded picture data on with the same type, region and location that were
        // used for report.
        mPresenter.inspectResult(mType, mRegionIndex, mLocation, responses);
    }

    @Override
    public void getAuthEnterpriseListSuccess(List<EnterpriseListResponse> responses) {
        if (responses != null) {
            mEnterpriseList = responses;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_fp_fppphone_fireprevent_area) {  //获取区域
            // Types 1 and 2 pick from the region tree, and type 3 picks from the authorized
            // enterprise list.
            if (mType != 3) {
                getRegion();
            } else {
                if (mEnterpriseList != null) {
                    showEnterprisePopup(mTvAreaName, mEnterpriseList);
                }else {
                    mPresenter.getAuthEnterpriseList();
                }
            }
        } else if (id == R.id.tv_fp_fppphone_fireprevent_type) {
            KeyboardUtil.hideSoftInput(this);
            showTypePopup(mTvType, mTypeList);
        }
    }

    private void getRegion() {
        // The selection popup is anchored to the row list. Picking a region only sets the label
        // and mRegionIndex; the rows are not reloaded.
        SelectRegionManager.getInstance().showSelectRegionPopup(this, 1, findViewById(R.id.rv_fp_fppphone_fireprevent_iamge_list), new SelectRegionPopup.OnItemSelectedRegionener() {
            @Override
            public void onClick(String regionIndexCode, String regionName) {
                mTvAreaName.setText(regionName);
                mRegionIndex = regionIndexCode;
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

    }

    /**
     * Rules are checked in order: an area and a non-empty place are required, every row needs a
     * nonzero handle status, and rows with status 2 also need a description and at least one
     * image. It returns false for missing input, null only for a status 2 row that has a
     * description but no image, and true otherwise. An empty row list passes the row checks.
     */
    private Boolean checkData() {
        if (mRegionIndex == null) {
            return false;
        } else {
            mLocation = mEtDetailPlace.getText().toString().trim();
            if (StringUtil.isEmpty(mLocation)) {
                return false;
            }
            List<FacilityTypeResponse> list = mAdapter.getData();
            for (FacilityTypeResponse bean : list) {
                if (bean.getHandleStatus() == 0) {
                    return false;
                } else if (bean.getHandleStatus() == 2) {
                    if (TextUtils.isEmpty(bean.getDesc())) {
                        return false;
                    } else if (bean.getImages() == null || bean.getImages().size() == 0) {
                        return null;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Follows the same pattern as showEnterprisePopup, but takes the label and index code from
     * region responses.
     */
    private void showRegionPopup(final TextView view, final List<RegionInfoResponse> data) {
        KeyboardUtil.hideSoftInput(this);
        ListDropUpPopup mListDropPopup = new ListDropUpPopup(this, data);
        mListDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
            @Override
            public void onClick(int positon) {
                view.setText(data.get(positon).getRegionName());
                mRegionIndex = data.get(positon).getRegionIndexCode();
                // In type 3 the rows depend on the chosen area, so the facility types for that
                // area are fetched at once.
                if (mType == 3) {
                    mPresenter.getAuthFacilityType(mRegionIndex);
                }
            }
        });
        mListDropPopup.showAtLocation(mTvAreaName, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mListDropPopup.backgroundAlpha(0.6f);
    }

    private void showEnterprisePopup(final TextView view, final List<EnterpriseListResponse> data) {
        KeyboardUtil.hideSoftInput(this);
        ListDropUpPopup mListDropPopup = new ListDropUpPopup(this, data);
        mListDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
            @Override
            public void onClick(int positon) {
                view.setText(data.get(positon).getName());
                // The enterprise index code is stored in mRegionIndex, the same field that report
                // and checkData read.
                mRegionIndex = data.get(positon).getIndexCode();
                if (mType == 3) {
                    mPresenter.getAuthFacilityType(mRegionIndex);
                }
            }
        });
        mListDropPopup.showAtLocation(mTvAreaName, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mListDropPopup.backgroundAlpha(0.6f);
    }

    private void showTypePopup(final TextView view, final List<PreventTypeBean> data) {
        KeyboardUtil.hideSoftInput(this);
        ListDropUpPopup mListDropPopup = new ListDropUpPopup(this, data);
        mListDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
            @Override
            public void onClick(int positon) {
                view.setText(data.get(positon).getName());
                // Changing type rebuilds the rows and drops any input already made; mRegionIndex
                // is kept unless the area source changes.
                int oldType = mType;
                mType = data.get(positon).getType();
                // For example, switching from 1 to 2 keeps the area, while switching from 1 to 3
                // or from 3 to 2 clears it.
                if ((oldType == 3) != (mType == 3)) {
                    mRegionIndex = null;
                    mTvAreaName.setText("");
                }
                // Types 1 and 2 reset to one generic row here; type 3 requests facility types for
                // the current mRegionIndex.
                updateContent(mType);
            }
        });
        mListDropPopup.showAtLocation(mTvAreaName, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mListDropPopup.update();
        mListDropPopup.backgroundAlpha(0.6f);
    }

    private void updateContent(int type) {
        // Types 1 and 2 share one row of type 0. Any other type gets its rows from
        // getAuthFacilityType, whose answer arrives in getAuthFacilityTypeSuccess.
        if (type == 2 || type == 1) {
            List<FacilityTypeResponse> list = new ArrayList<>();
            FacilityTypeResponse facilityTypeResponse = new FacilityTypeResponse();
            facilityTypeResponse.setType(0);
            list.add(facilityTypeResponse);
            mRvIamgeList.setVisibility(View.VISIBLE);
            mAdapter.setNewData(list);
            mAdapter.notifyDataSetChanged();
        } else {
            mPresenter.getAuthFacilityType(mRegionIndex);
        }
    }

    /**
     * 设置屏幕透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole window: for example, 0.6 dims it and 1.0 makes it fully
        // opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }




    @Override
    public void inspectResultSuccess() {
        dismissLoading();
        HuiToast.showToast(getApplicationContext(), getString(R.string.fp_fpbphone_submit_success));
        // The log entry is written on a new thread. It reads the account name from
        // HiCoreServerClient twice and is labelled with getAction.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BLogUtil.getInstance().setContext(getApplicationContext()).writeBLog("1", getAction(), "", "", HiCoreServerClient.getInstance().getAccountInfo().getAccountName(), HiCoreServerClient.getInstance().getAccountInfo().getAccountName());
            }
        }).start();
        // Result code 100 is returned to the starting activity before the screen closes.
        setResult(100);
        finish();
    }

    private String getAction() {
        // Maps mType to its label; any other value yields an empty string.
        switch (mType) {
            case 3:
                return getString(R.string.fp_fppphone_fireprevent_facilities_check);
            case 2:
                return getString(R.string.fp_fppphone_fireprevent_fire_check);
            case 1:
                return getString(R.string.fp_fppphone_fireprevent_self_check);
        }
        return "";
    }

    @Override
    public void getAuthFacilityTypeSuccess(List<Long> responses) {
        // With no facility types there are no rows to fill. The list, and with it the submit
        // footer, is hidden, and the previous adapter data stays in place.
        if (responses == null || responses.size() ==0){
            mRvIamgeList.setVisibility(View.GONE);
        } else {
            List<FacilityTypeResponse> list = new ArrayList<>();
            for (Long integer : responses) {
                FacilityTypeResponse facilityTypeResponse = new FacilityTypeResponse();
                // Each returned id becomes one row whose type is the id narrowed to an int, so 5L
                // becomes 5.
                facilityTypeResponse.setType(integer.intValue());
                list.add(facilityTypeResponse);
            }
            mRvIamgeList.setVisibility(View.VISIBLE);
            mAdapter.setNewData(list);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the popup held by the SelectRegionManager singleton so that it does not
        // outlive this activity.
        SelectRegionManager.getInstance().destroyPopup();
    }
}
