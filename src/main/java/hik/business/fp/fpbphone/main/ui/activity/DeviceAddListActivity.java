/*
 * Shows a paged list of devices that can be added, loaded through the presenter and filtered by
 * the search text and a fixed list of supported device type codes. A pull to refresh, a search
 * (run 500 ms after the last edit) and a good result from the detail screen all reload from page
 * 1, while the adapter's load-more callback asks for the next page. Every response comes back in
 * getDeviceAddListSuccess, which replaces or appends rows, switches the empty layout and decides
 * whether more pages can load. Tapping a row, adding by hand from the plus popup, or a valid
 * scanned code each open the detail screen with a bundle that carries the supported types.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.common.util.InputUtil;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceAddListResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerDeviceAddListComponent;
import hik.business.fp.fpbphone.main.di.module.DeviceAddListModule;
import hik.business.fp.fpbphone.main.presenter.DeviceAddListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IDeviceAddListContract;
import hik.business.fp.fpbphone.main.ui.adapter.DeviceAddListAdapter;
import hik.business.fp.fpbphone.main.ui.view.DevicePlusPopup;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.KeyboardUtil;
import hik.common.fp.basekit.utils.LogUtil;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.dialog.HuiModalDialog;
import hik.hui.searchbar.HuiBaseSearchBar;
import hik.bussiness.fp.fppphone.patrol.ui.activity.ScanActivity;
import hik.hui.toast.HuiToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * @description 添加设备列表界面
 */
public class DeviceAddListActivity extends BaseMVPDaggerActivity<DeviceAddListPresenter> implements IDeviceAddListContract.IDeviceAddListView, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView mRvList;
    MaterialRefreshLayout mFlRefresh;
    ImageView mIvBack;
    TextView mTvTitle;
    ImageView mIvRight;
    HuiBaseSearchBar mHuiSearchBar;
    ImageView mIvErrorIcon;
    TextView mTvErrorContent;
    LinearLayout mLlErrorLayout;
    private DeviceAddListAdapter mAdapter;
    /**
     * Page to request, starting at 1; refreshList(1) resets it and onLoadMoreRequested raises it
     * by one before each next-page request.
     */
    private int mPageIndex = 1;
    /**
     * Becomes true once a delayed search has run, and from then on picks the "no results" icon and
     * text instead of "no devices" for an empty first page.
     */
    private boolean mIsSearch;
    /**
     * Latest search text, null until the first edit; it is sent as both filter arguments of the
     * list request.
     */
    private String mCurEditStr;
    /**
     * Posts the 3 s timeout that stops the refresh spinner; onDestroy clears it, as it does
     * mSearchHandler.
     */
    private Handler mMyHandler;
    private Handler mSearchHandler;
    //支持的设备类型集合
    private ArrayList<Integer> mSupportDeviceType;
    //当前编辑的案件id
    private String mCurHandleTaskId;
    //当前巡更时间
    private String mCurPatrolTime;
    //当前巡更人员姓名
    private String mCurPatrolUserName;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_add_device_list;
    }

    @Override
    protected void setupActivityComponent(AppComponent patrolAppComponent) {
        DaggerDeviceAddListComponent.builder()
                .appComponent(patrolAppComponent)
                .deviceAddListModule(new DeviceAddListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        // Views must be bound before initData uses them, and initData must create the adapter and
        // type list before initListener attaches listeners to them.
        findView();
        initData();
        initListener();
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        // The toolbar back button and title come from this activity's own layout, bound in
        // findView.
        setNeedHeadLayout(false);
    }

    private void findView() {
        mRvList = ViewUtil.findViewById(this, R.id.rv_fp_fpbphone_add_device_list);
        mFlRefresh = ViewUtil.findViewById(this, R.id.rl_fp_fpbphone_device_add_list_refresh);
        mIvBack = ViewUtil.findViewById(this, R.id.fp_fpbphone_toolbar_back);
        mTvTitle = ViewUtil.findViewById(this, R.id.fp_fpbphone_toolbar_title);
        mIvRight = ViewUtil.findViewById(this, R.id.iv_fp_fpbphone_toolbar_right);
        mHuiSearchBar = ViewUtil.findViewById(this, R.id.fp_fpbphone_search);
        mLlErrorLayout = ViewUtil.findViewById(this, R.id.ll_fp_fpbphone_activity_error);
        mIvErrorIcon = ViewUtil.findViewById(this, R.id.iv_fp_fpbphone_activity_add_device_list_icon);
        mTvErrorContent = ViewUtil.findViewById(this, R.id.tv_fp_fpbphone_activity_add_device_list_content);
    }

    private void initData() {
        mTvTitle.setText(getString(R.string.fp_fpbphone_device_add_title));
        KeyboardUtil.hideSoftInput(this);
        //添加支持的设备类型
        mSupportDeviceType = new ArrayList<>();
        mSupportDeviceType.add(Dict.DEVICETYPE.HOSTTYPE1.getTypeCodeInteger());
        mSupportDeviceType.add(Dict.DEVICETYPE.HOSTTYPE2.getTypeCodeInteger());
        mSupportDeviceType.add(Dict.DEVICETYPE.HOSTTYPE3.getTypeCodeInteger());
        mSupportDeviceType.add(Dict.DEVICETYPE.HOSTTYPE4.getTypeCodeInteger());
        mSupportDeviceType.add(Dict.DEVICETYPE.HOSTTYPE5.getTypeCodeInteger());
        mSupportDeviceType.add(Dict.DEVICETYPE.HOSTTYPE8.getTypeCodeInteger());
        mMyHandler = new Handler();
        mSearchHandler = new Handler();
        mAdapter = new DeviceAddListAdapter();
        // Adds 64 dp of empty space after the last row.
        View footView = new View(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getApplicationContext(), 64));
        footView.setLayoutParams(layoutParams);
        mAdapter.setFooterView(footView);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        // The refresh layout's own load-more is turned off, so paging runs only through the
        // adapter's load-more listener.
        mFlRefresh.setLoadMore(false);
        mFlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshList(1);
                // Clearing earlier posts keeps just one timeout, so repeated pulls don't stack
                // timers; the spinner stops after 3000 ms even if no response arrives.
                mMyHandler.removeCallbacksAndMessages(null);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFlRefresh.finishRefresh();
                        mFlRefresh.finishRefreshLoadMore();
                    }
                }, 3000);
            }
        });
        refreshList(1);
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is captured here so that the delete dialog's confirm button can still
                // read its id after the dialog is shown.
                DeviceAddListResponse.RowsBean data = mAdapter.getItem(position);
                int i = view.getId();
                if (i == R.id.btn_fp_fpbphone_item_add_device_del) {
                    HuiModalDialog huiModalDialog = new HuiModalDialog.Build(DeviceAddListActivity.this)
                            .setContentText(getString(R.string.fp_fpbphone_device_add_device_del_dialog_content))
                            .setButtonText(getString(R.string.fp_fpbphone_cancel), getString(R.string.fp_fpbphone_confirm))
                            .setButtonTextColor(getResources().getColor(R.color.fp_fpbphone_color_alpha_70_black), getResources().getColor(R.color.fp_fpbphone_color_main))
                            .setDialogInputVisible(false).build();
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
                            //删除设备
                            mPresenter.delDevice(data.getId());
                        }
                    });
                } else if (i == R.id.ll_fp_fpbphone_item_add_device) {
                    //跳转到添加设备具体信息页面
                    Bundle bundle = new Bundle();
                    // intent_arg1 is 1 on this path, which also passes the row's key_id and
                    // device_id; the paths that add a new device pass 2.
                    bundle.putInt("intent_arg1", 1);
                    bundle.putString("key_id", data.getId());
                    bundle.putString("device_id",data.getDeviceIndexCode());
                    bundle.putIntegerArrayList("list_data", mSupportDeviceType);
                    JumpUtil.startForResult(DeviceAddListActivity.this, DeviceAddDetailActivity.class,Cons.REQUEST_CODE_DETAIL, bundle);
                }
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectListPopup();
            }
        });
        // Limits the search input to Cons.EDITTEXT_MAX_LENGTH_32 characters.
        InputUtil.setEditTextFilter(mHuiSearchBar.getEditText(), Cons.EDITTEXT_MAX_LENGTH_32);
        //搜索输入内容监听
        mHuiSearchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                mCurEditStr = s.toString();
                // Debounce: typing "a" then "b" 200 ms later removes the first pending search and
                // posts again, so one search runs 500 ms after "b" with text "ab".
                mSearchHandler.removeCallbacksAndMessages(null);
                //延时搜索
                mSearchHandler.postDelayed(mSearchRunnable, 500);
                LogUtil.e("search str = " + mCurEditStr);
            }
        });
    }

    /**
     * 展示选择界面
     */
    private void showSelectListPopup() {
        KeyboardUtil.hideSoftInput(this);
        DevicePlusPopup mDevicePlusPopup = new DevicePlusPopup(this);
        mDevicePlusPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
        mDevicePlusPopup.setItemClickListener(new DevicePlusPopup.OnItemClickListener() {
            @Override
            public void onClick(int type) {
                // Type 1 starts the code scan; any other type opens the detail screen to add a
                // device by hand, with no id.
                if (1 == type) {
                    jumpScan();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_arg1", 2);
                    bundle.putIntegerArrayList("list_data", mSupportDeviceType);
                    JumpUtil.startForResult(DeviceAddListActivity.this, DeviceAddDetailActivity.class,Cons.REQUEST_CODE_DETAIL, bundle);
                }
            }
        });
        // The popup drops down under the right toolbar icon, raised by 8 dp; the window dims to
        // 0.6 alpha while it shows and the dismiss listener sets it back to 1.
        mDevicePlusPopup.showAsDropDown(mIvRight, 0, -ScreenUtil.dp2px(this, 8));
        backgroundAlpha(0.6f);
    }

    @Override
    public void getDeviceAddListSuccess(DeviceAddListResponse response) {
        // On page 1 a null response, null rows or zero rows all show the empty layout; an empty
        // later page keeps the rows shown. The adapter gets the rows list, or null when the
        // response is null.
        if (null == response || null == response.getRows() || 0 == response.getRows().size()) {
            if (mPageIndex == 1) {
                //没有数据
                mAdapter.setNewData(null == response ? null : response.getRows());
                mLlErrorLayout.setVisibility(View.VISIBLE);
                if (mIsSearch) {
                    //搜索无结果
                    mIvErrorIcon.setImageResource(R.drawable.fp_fpbphone_search_null);
                    mTvErrorContent.setText(R.string.fp_basekit_error_no_data);
                } else {
                    //无设备
                    mIvErrorIcon.setImageResource(R.drawable.fp_basekit_default_empty_tips);
                    mTvErrorContent.setText(R.string.fp_fpbphone_no_device);
                }
            }
        } else {
            mLlErrorLayout.setVisibility(View.GONE);
            //有数据分两种，第一页与后续页
            if (mPageIndex == 1) {
                mAdapter.setNewData(response.getRows());
            } else {
                mAdapter.addData(response.getRows());
            }
        }
        // A full refresh runs on every path, including a later page that came back empty.
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
        // More pages load only while the current page is below totalPage; for example page 1 of 3
        // registers the listener, while page 3 of 3, a null response or null rows turns load-more
        // off and marks the end.
        if (null != response && mPageIndex < response.getTotalPage() && null != response.getRows()) {
            mAdapter.setOnLoadMoreListener(this, mRvList);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        // Stopping both indicators here also ends a refresh before its 3 s timeout fires.
        mFlRefresh.finishRefresh();
        mFlRefresh.finishRefreshLoadMore();
    }

    @Override
    public void delDeviceSuccess(String id) {
        //删除对应条目的数据
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getItem(i).getId().equals(id)) {
                mAdapter.getData().remove(i);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private static Object getField(Object object, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        // Looks only at fields declared on the object's runtime class, so an inherited field
        // raises NoSuchFieldException; setAccessible lets private fields be read.
        Field field = object.getClass().getDeclaredField(fieldName);
        if (field != null) {
            field.setAccessible(true);
            return field.get(object);
        }
        return null;
    }

    /**
     * 刷新列表
     *
     * @param refreshType 为1时从第一页开始刷新
     */
    private void refreshList(int refreshType) {
        // Any other value keeps the current mPageIndex, which is how load-more asks for the page
        // it has just raised.
        if (1 == refreshType) {
            mPageIndex = 1;
        }
        mPresenter.getDeviceAddList(mPageIndex, Cons.PAGE_SIZE, mCurEditStr, mCurEditStr, mSupportDeviceType);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment: with mPageIndex at 1 it becomes 2 and refreshList(2) asks for page 2
        // without resetting.
        refreshList(++mPageIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending timeout and search posts so that none of them runs against the destroyed
        // activity's views or presenter.
        mMyHandler.removeCallbacksAndMessages(null);
        mSearchHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 延时处理搜索结果
     */
    Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            // Search mode is set before the reload so an empty first page shows the search empty
            // state.
            mIsSearch = true;
            refreshList(1);
            KeyboardUtil.showSoftInput(DeviceAddListActivity.this);
        }
    };

    /**
     * 跳转二维码
     */
    private void jumpScan() {
        // Starts a scan of all code formats in ScanActivity, with orientation locked and no beep;
        // the result arrives in onActivityResult.
        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        intentIntegrator
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setPrompt(getString(R.string.fp_fpbphone_scan_tip))
                .setOrientationLocked(true)
                .setBeepEnabled(false)
                .setCaptureActivity(ScanActivity.class)
                .initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns null when the request code is not the scan request, so results from the detail
        // screen fall to the else branch.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (null != intentResult && Activity.RESULT_OK == resultCode) {
            String scanResult = intentResult.getContents();
            LogUtil.e("scanResult = " + scanResult);
            //扫描内容需包含 hikvision 或为15位序列号
            if (scanResult.contains("hikvision") || scanResult.trim().length() == 15) {
                // Fields are split on carriage returns: for "a\rb\rTYPE\rID" the third part TYPE
                // is the device type and the fourth, trimmed, is the id; with only three parts no
                // id is passed.
                String[] strs = scanResult.split("\r");
                if (strs.length >= 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_arg1", 2);
                    bundle.putString("device_type", strs[2]);
                    if (strs.length >= 4) {
                        bundle.putString("device_id", strs[3].trim());
                    }
                    bundle.putIntegerArrayList("list_data", mSupportDeviceType);
                    JumpUtil.startForResult(this, DeviceAddDetailActivity.class, Cons.REQUEST_CODE_DETAIL, bundle);
                } else if (strs.length == 1 && strs[0].trim().length() == 15) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_arg1", 2);
                    bundle.putString("device_type", "NP-FDC241");
                    bundle.putString("device_id", strs[0].trim());
                    bundle.putIntegerArrayList("list_data", mSupportDeviceType);
                    JumpUtil.startForResult(this, DeviceAddDetailActivity.class, Cons.REQUEST_CODE_DETAIL, bundle);
                } else {
                    HuiToast.showToast(getApplicationContext(), getString(R.string.fp_fpbphone_scan_undefine));
                }
            } else {
                HuiToast.showToast(getApplicationContext(), getString(R.string.fp_fpbphone_scan_undefine));
            }
        } else {
            // Only the detail screen's success code reloads the list from page 1; a cancelled scan
            // or other result does nothing.
            if(Cons.REQUEST_CODE_DETAIL == requestCode && Cons.RESULT_CODE_DETAIL_OK == resultCode){
                //请求刷新本页面
                refreshList(1);
            }
        }
    }

    /**
     * 设置窗口透明度
     * @param bgAlpha 透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of one view.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
