/*
 * A quick fault-report screen. The user enters a fault name, picks an enterprise, types a detailed
 * location and a description, attaches photos, and submits everything through the injected
 * presenter. Half a second after setup, a popup asks how to report. Choosing position 1 starts a
 * barcode scan; the presenter looks up the decoded number, and the returned patrol point fills the
 * company, location and region code. Photos come from a footer tile that opens the camera once
 * permission is granted, and onActivityResult appends each returned path to mImageBeans. checkData
 * validates the form and caches the trimmed values in fields, and sumbitBtnListener reruns it
 * after each relevant change to enable or grey out submit.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import hik.business.fp.fpbphone.main.common.util.PermissionUtil;
import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.R2;
import hik.bussiness.fp.fppphone.common.Cons;
import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity;
import hik.bussiness.fp.fppphone.common.util.QRCodeUtil;
import hik.bussiness.fp.fppphone.common.util.TakePictureUtil;
import hik.bussiness.fp.fppphone.patrol.data.PatrolRepositoryManager;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.EnterpriseListResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointDetailResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.RegionInfoResponse;
import hik.bussiness.fp.fppphone.patrol.di.component.DaggerOneKeyReportComponent;
import hik.bussiness.fp.fppphone.patrol.di.module.OneKeyReportModule;
import hik.bussiness.fp.fppphone.patrol.presenter.OneKeyReportPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IOneKeyReportContract;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.ImageListAdapter;
import hik.bussiness.fp.fppphone.patrol.ui.view.ListDropUpPopup;
import hik.bussiness.fp.fppphone.patrol.ui.view.OnekeyReportWayPopup;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.customview.PictureActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.utils.InputUtil;
import hik.common.fp.basekit.utils.KeyboardUtil;
import hik.common.fp.basekit.utils.LogUtil;
import hik.common.fp.basekit.utils.StringUtil;
import hik.hui.toast.HuiToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The view side of the one-key report contract: the presenter calls back into
 * handleOneKeyReportSuccess, handleOneKeyReportFail, getRegionListSuccess and
 * getPatrolPointDetailSuccess.
 */
public class OneKeyReportActivity extends PatrolBaseActivity<OneKeyReportPresenter> implements IOneKeyReportContract.IOneKeyReportView {

    @BindView(R2.id.rv_fp_fppphone_onekey_report_iamge_list)
    RecyclerView mRvImageList;
    @BindView(R2.id.fp_fppphone_onekey_report_alpha)
    View mAlpha;
    @BindView(R2.id.et_fp_fppphone_onekey_report_fault_name)
    EditText mEtFaultName;
    @BindView(R2.id.tv_fp_fppphone_onekey_report_company_name)
    TextView mTvCompanyName;
    @BindView(R2.id.et_fp_fppphone_onekey_report_detail_place)
    EditText mEtDetailLoc;
    @BindView(R2.id.et_fp_fppphone_onekey_report_description)
    EditText mEtDesc;
    @BindView(R2.id.tv_fp_fppphone_onekey_report_submit)
    TextView mTvSubmit;

    private ImageListAdapter mAdapter;
    private OnekeyReportWayPopup mReportWayPopup;

    private List<String> mImageBeans;
    private List<RegionInfoResponse> mCompanyList;
    /**
     * Set from the report-way popup's clicked position; only the value 1 triggers a scan.
     */
    private int mReportWay = 2;

    /**
     * Region or enterprise code sent with the report. It is null until a scan result or an
     * enterprise pick sets it, and while it is null checkData fails, so submit stays disabled.
     */
    private String mRegionIndex = null;
    /**
     * mFaultName, mLocation and mFaultDesc are copies written by checkData, not live views of the
     * text fields; they are what submit sends.
     */
    private String mFaultName;
    private String mLocation;
    private String mFaultDesc;
    /**
     * Enterprise list delivered by the request in initData; null until it arrives, and then the
     * company popup opens with an empty list.
     */
    private List<EnterpriseListResponse> list;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_activity_onekey_report;
    }

    @Override
    protected void setupActivityComponent(AppComponent patrolAppComponent) {
        DaggerOneKeyReportComponent
                .builder()
                .appComponent(patrolAppComponent)
                .oneKeyReportModule(new OneKeyReportModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        // Asks the base class for its header layout; this must happen before onCreate builds the
        // screen.
        setNeedHeadLayout(true);
    }


    @Override
    protected void init() {
        // Order matters: initView creates mAdapter, which initListener registers on, so swapping
        // them would throw a NullPointerException.
        initData();
        initView();
        initListener();
    }


    private void initData() {
        // Applies the length filters from Cons to the three text fields.
        InputUtil.setEditTextFilter(mEtFaultName, Cons.EDITTEXT_MAX_LENGTH_20);
        InputUtil.setEditTextFilter(mEtDetailLoc, Cons.EDITTEXT_MAX_LENGTH_20);
        InputUtil.setEditTextFilter(mEtDesc, Cons.EDITTEXT_MAX_LENGTH_200);
        // The enterprise list is fetched asynchronously, so the screen is usable before it
        // arrives.
        PatrolRepositoryManager.getInstance().getmApiService().getAuthEnterpriseList("root000000")
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<EnterpriseListResponse>>(getApplicationContext()) {
                    @Override
                    public void onNext(List<EnterpriseListResponse> bean) {
                        list = bean;
                        mUnitDropPopup = null;
                    }
                });
    }


    private void initView() {
        // Shows the report-way popup after 500 ms through popupHandler, so it appears after this
        // setup finishes rather than during it.
        popupHandler.sendEmptyMessageDelayed(0, 500);
        updateTitle(getString(R.string.fp_fppphone_onekey_report_title));

        mAdapter = new ImageListAdapter(true);
        // mImageBeans is the adapter's data; every add or remove below is followed by
        // setDataChange to refresh the strip.
        mImageBeans = new ArrayList<>();
        mAdapter.setNewData(mImageBeans);
        // The footer is the add-photo tile shown after the thumbnails.
        addFooterView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvImageList.setLayoutManager(linearLayoutManager);
        mRvImageList.setAdapter(mAdapter);
        // First evaluation: no region is chosen yet, so checkData returns false and submit starts
        // non-clickable and grey.
        sumbitBtnListener();
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int clickId = view.getId();
                // Tapping a thumbnail opens PictureActivity with the tapped view and the stored
                // path.
                if (clickId == R.id.iv_fp_fppphone_item_image) {
                    String bean = mImageBeans.get(position);
                    PictureActivity.start(OneKeyReportActivity.this, view, bean, "");

                } else if (clickId == R.id.iv_fp_fppphone_item_image_del) {
                    // Guards against a position past the end, such as a stale click after the list
                    // shrank.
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

        // Only location and description get watchers because checkData requires them; a blank
        // fault name falls back to the title string. Region changes rerun the check where they
        // happen.
        mEtDetailLoc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                sumbitBtnListener();
            }
        });
        mEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                sumbitBtnListener();
            }
        });


    }

    private void addFooterView() {
        // Inflated from the same item layout as a thumbnail, with no parent.
        View footerView = getLayoutInflater().inflate(R.layout.fp_fppphone_item_image, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the photo flow; when the permission request is granted,
                // onRequestPermissionsResult opens the camera.
                TakePictureUtil.getInstance().setActivity(OneKeyReportActivity.this).checkAllPermission();
            }
        });
        // Horizontal, to match the list's horizontal layout manager.
        mAdapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ZXing returns null here for request codes that are not its own, so a non-null result
        // with RESULT_OK means a finished scan. Every other result, including a cancelled scan,
        // goes to the first branch.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult == null || resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            // Example: the camera returns REQUEST_CODE_TAKE_PICTURE with RESULT_OK, so the path
            // kept by TakePictureUtil is appended and the strip is refreshed.
            if (requestCode == Cons.REQUEST_CODE_TAKE_PICTURE && resultCode == RESULT_OK) {
                String path = TakePictureUtil.getInstance().getPath();
                mImageBeans.add(path);
                mAdapter.setDataChange();
            }
        } else {
            String scanResult = intentResult.getContents();
            LogUtil.e("scanResult = " + scanResult);
            // Reduces the raw scan text to a point number. An empty number means the code was not
            // recognised, and only a toast is shown.
            String cardsn = QRCodeUtil.getQRCodeNo(this, scanResult);
            if (!TextUtils.isEmpty(cardsn)) {
                // The presenter answers through getPatrolPointDetailSuccess.
                mPresenter.getPatrolPointDetailbyScan(cardsn);
            } else {
                HuiToast.showToast(getApplicationContext(), getString(R.string.fp_fppphone_scan_undefine));
            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtil.REQUEST_PERMISSION_ALL) {
            // Only the first entry of grantResults is checked; a denied or empty result leaves the
            // camera closed.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TakePictureUtil.getInstance().useCamera();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending report-way message so the popup is not shown for a destroyed activity.
        popupHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void handleOneKeyReportSuccess() {
        HuiToast.showToast(getApplicationContext(), getString(R.string.fp_fppphone_submit_success));
        // Success closes the screen; failure keeps it open with the form intact.
        finish();
    }

    @Override
    public void handleOneKeyReportFail(String err) {
        // An empty error text shows no toast.
        if (!StringUtil.isEmpty(err)) {
            HuiToast.showToast(getApplicationContext(), err);
        }
    }

    @Override
    public void getRegionListSuccess(List<RegionInfoResponse> responses) {
        if (responses != null) {
            // A null response keeps the previous company list.
            mCompanyList = responses;
        }
    }

    @Override
    public void getPatrolPointDetailSuccess(PatrolPointDetailResponse response) {
        if (response != null) {
            // A scanned point sets the fault name to a fixed string and overwrites company,
            // location and region code; the description is left to the user.
            mEtFaultName.setText(getString(R.string.fp_fppphone_home_one_key_report));
            mTvCompanyName.setText(response.getRegionIndexName());
            mEtDetailLoc.setText(response.getLocation());
            mRegionIndex = response.getRegionIndexCode();
            // mRegionIndex has no watcher, so submit is re-evaluated here.
            sumbitBtnListener();
        } else {
            // A null response shows the base class's empty layout instead of filling the form.
            showEmptyLayout(3);
        }
    }


    /**
     * When checkData passes, makes submit clickable with the main background; otherwise makes it
     * non-clickable with the grey one.
     */
    private void sumbitBtnListener() {
        if (checkData()) {
            mTvSubmit.setClickable(true);
            mTvSubmit.setBackground(getResources().getDrawable(R.drawable.fp_fppphone_shape_btn_radius_2_bg_main));
        } else {
            mTvSubmit.setClickable(false);
            mTvSubmit.setBackground(getResources().getDrawable(R.drawable.fp_fppphone_shape_btn_radius_2_bg_cccccc));
        }
    }

    @OnClick({R2.id.ll_fp_fppphone_onekey_report_company, R2.id.tv_fp_fppphone_onekey_report_submit})
    public void click(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_fp_fppphone_onekey_report_company) {
            // Hides the keyboard before the enterprise popup opens.
            KeyboardUtil.hideSoftInput(OneKeyReportActivity.this);
            showUnitPopup();

        } else if (viewId == R.id.tv_fp_fppphone_onekey_report_submit) {
            // The values sent are those captured by checkData, which runs again here so later edits count.
            // mImageBeans may be empty because photos are not required.
            checkData();
            mPresenter.handleOneKeyReport(mFaultName, mRegionIndex, mFaultDesc, mLocation, mImageBeans);
        }
    }

    /**
     * Built on first open and reused afterwards, until the enterprise list arrives.
     */
    private ListDropUpPopup mUnitDropPopup;

    private void showUnitPopup() {
        if (mUnitDropPopup == null) {
            // The popup keeps this copy of list as it stood at first open. An enterprise list that
            // arrives later clears the popup, so the next open rebuilds it.
            List<EnterpriseListResponse> data = new ArrayList<>();
            if (list != null) {
                data.addAll(list);
            }
            mUnitDropPopup = new ListDropUpPopup<>(this, data);
            mUnitDropPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            mUnitDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // position indexes the copy handed to the popup.
                    mTvCompanyName.setText(data.get(position).getName());
                    mRegionIndex = data.get(position).getIndexCode();
                    sumbitBtnListener();
                    mUnitDropPopup.dismiss();
                }
            });
        }
        // The anchor view only supplies the window; the popup sits at the bottom centre of it.
        mUnitDropPopup.showAtLocation(mTVRight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Returns true only when a region code is set and the trimmed location and description are
     * non-empty. Example: blank fault name, region set, location "B2", blank description gives
     * mFaultName = title string, mLocation = "B2", mFaultDesc = "" and false. A null region
     * returns early, leaving location and description at their old cached values.
     */
    private boolean checkData() {
        mFaultName = mEtFaultName.getText().toString().trim();
        if (StringUtil.isEmpty(mFaultName)) {
            mFaultName = getString(R.string.fp_fppphone_onekey_report_title);
        }

        if (mRegionIndex == null) {
            return false;
        }
        mLocation = mEtDetailLoc.getText().toString().trim();
        if (StringUtil.isEmpty(mLocation)) {
            return false;
        }
        mFaultDesc = mEtDesc.getText().toString().trim();
        return !StringUtil.isEmpty(mFaultDesc);
    }


    /**
     * Opens a region list and dims the window to 0.6 while it is showing. A pick writes the region
     * name into view and its code into mRegionIndex.
     */
    private void showRegionPopup(TextView view, List<RegionInfoResponse> data) {
        KeyboardUtil.hideSoftInput(OneKeyReportActivity.this);
        ListDropUpPopup mListDropPopup = new ListDropUpPopup<>(this, data);
        mListDropPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mListDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                view.setText(data.get(position).getRegionName());
                mRegionIndex = data.get(position).getRegionIndexCode();

            }
        });
        mListDropPopup.showAtLocation(mTvCompanyName, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.6f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window, where 1f is fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Created when the activity is constructed on the main thread, so handleMessage runs there;
     * only message 0 is used.
     */
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                showReportWayPopup();
            }
        }
    };

    private void showReportWayPopup() {
        // Built once, then reused with the same listeners each time it is shown.
        if (mReportWayPopup == null) {
            mReportWayPopup = new OnekeyReportWayPopup(this);
            mReportWayPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // mAlpha is the overlay made visible while this popup is open.
                    mAlpha.setVisibility(View.GONE);
                }
            });
            mReportWayPopup.setItemClickListener(new OnekeyReportWayPopup.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    mReportWay = position;
                    mReportWayPopup.dismiss();
                    // Position 1 starts a scan; any other position only closes the popup.
                    if (1 == mReportWay) {
                        jumpScan();
                    }
                }
            });
        }
        mReportWayPopup.showAtLocation(mTvSubmit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mAlpha.setVisibility(View.VISIBLE);
    }


    private void jumpScan() {
        // Starts ZXing with ScanActivity as the capture screen, any barcode format, locked
        // orientation and no beep; the result returns through onActivityResult.
        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        intentIntegrator
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setPrompt(getString(R.string.fp_fppphone_scan_tip))
                .setOrientationLocked(true)
                .setBeepEnabled(false)
                .setCaptureActivity(ScanActivity.class)
                .initiateScan();
    }

}
