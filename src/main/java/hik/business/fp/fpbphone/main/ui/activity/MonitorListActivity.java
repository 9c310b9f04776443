/*
 * Shows a paged list of monitored devices and opens a detail screen for a tapped row. The list can
 * be filtered by device type, status and region. Dagger injects the presenter. init builds the
 * toolbar, binds the views, wires the adapter and pull-to-refresh, then asks for page 1. Each
 * filter change stores its value in a field and calls refreshList(1), which resets mPageIndex and
 * sends all three filters to the presenter. The presenter answers through getMonitorListSuccess,
 * which replaces or appends rows depending on mPageIndex, so that counter must name the page last
 * requested.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.StringUtil;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerDeviceListComponent;
import hik.business.fp.fpbphone.main.di.module.DeviceListModule;
import hik.business.fp.fpbphone.main.presenter.MonitorListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorListContract;
import hik.business.fp.fpbphone.main.ui.adapter.MonitorListAdapter;
import hik.business.fp.fpbphone.main.ui.view.DevicetypeDropdownPopup;
import hik.business.fp.fpbphone.main.ui.view.SelectRegionPopup;
import hik.business.fp.fpbphone.main.ui.view.StatusDropdownPopup;
import hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/** 指标监测主页面 */
public class MonitorListActivity extends BaseMVPDaggerActivity<MonitorListPresenter>
        implements IMonitorListContract.IMonitorListView,
        BaseQuickAdapter.RequestLoadMoreListener,
        View.OnClickListener {

    /**
     * Dim overlay made visible while a dropdown popup is open; each popup's dismiss listener hides
     * it again.
     */
    private View mAlpha;

    private RecyclerView mRecycler;
    /**
     * Selected device type ids. This same list instance is passed to the presenter on every
     * request, and the type popup refills it in place.
     */
    private List<String> mDeviceTypes;
    private MonitorListAdapter mAdapter;
    /**
     * Region filter sent with every request. It starts at this default code and is replaced only
     * when the region popup returns a non-null code.
     */
    private String mRegionIndexCode = "root000000";
    /**
     * Status filter. Null means no status filter; the status popup sets it to null when the user
     * picks -1.
     */
    private Integer mStatus;
    /** 设备类型菜单展示控件 */
    private DevicetypeDropdownPopup mDevicetypeDropdownPopup;

    /** 工具体投菜单选项 */
    private ToolBarOption mToolBarOption;

    /** 页码参数 */
    private int mPageIndex = 1;

    private MaterialRefreshLayout mRefresh;
    /**
     * Posts the delayed stop of the refresh animation. Its callbacks are cleared before each new
     * post and again in onDestroy.
     */
    private Handler mMyHandler;
    /**
     * Made visible when page 1 comes back empty, and hidden whenever a response carries rows.
     */
    private LinearLayout mLlErrorLayout;
    /** 菜单选项控件 */
    private TextView mTypeTxt;

    private TextView mStatusTxt;
    private StatusDropdownPopup mStatusDropdownPopup;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_devicelist;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerDeviceListComponent.builder()
                .appComponent(appComponent)
                .deviceListModule(new DeviceListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        // The toolbar's right text opens the region popup. Choosing a region shortens the name
        // with StringUtil.omitByLenght(8, ...) and re-applies the toolbar; a non-null code also
        // reloads from page 1. The two null checks are independent, so a name can update without a
        // reload and the reverse.
        mToolBarOption =
                new ToolBarOption()
                        .setNeedNavigation(true)
                        .setTitle(getString(R.string.fp_fpbphone_devicelist_title))
                        .setRightText(getString(R.string.fp_fpbphone_select_region))
                        .setRightListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SelectRegionManager.getInstance()
                                                .showSelectRegionPopup(
                                                        MonitorListActivity.this,
                                                        1,
                                                        findViewById(R.id.fp_fpbphone_devicelist_type_txt),
                                                        new SelectRegionPopup
                                                                .OnItemSelectedRegionener() {
                                                            @Override
                                                            public void onClick(
                                                                    String regionIndexCode, String regionName) {
                                                                if (mToolBarOption != null
                                                                        && regionName != null) {
                                                                    mToolBarOption.setRightText(
                                                                            StringUtil.omitByLenght(
                                                                                    8,
                                                                                    regionName));
                                                                    setToolBar(mToolBarOption);
                                                                }
                                                                if (regionIndexCode != null) {
                                                                    mRegionIndexCode =
                                                                            regionIndexCode;
                                                                    refreshList(1);
                                                                }
                                                            }
                                                        },
                                                        new PopupWindow.OnDismissListener() {
                                                            @Override
                                                            public void onDismiss() {}
                                                        });
                                    }
                                });
        setToolBar(mToolBarOption);
        // Must run before the adapter and refresh setup below, because those use mRecycler and
        // mRefresh, which are only assigned here.
        bindView();
        // Runs before the first refreshList(1) so that the first request gets an empty, non-null
        // type list.
        initData();
        mMyHandler = new Handler();
        mAdapter = new MonitorListAdapter();
        // A blank footer adds 64 dp of empty space after the last row.
        View footView = new View(getApplicationContext());
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtil.dp2px(getApplicationContext(), 64.0F));
        footView.setLayoutParams(layoutParams);
        mAdapter.setFooterView(footView);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnItemTouchListener(
                new OnItemChildClickListener() {
                    @Override
                    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Builds two parallel lists where the i-th type pairs with the i-th value.
                        // For example, a row with values (A,5) and (B,40) sends types [A,B] and
                        // values [5,40].
                        ArrayList<String> mMonitorValueType = new ArrayList<>();
                        ArrayList<String> mMonitorValue = new ArrayList<>();
                        for (MonitorListResponse.RowsBean.RealMinitorBean mMonitorInfo :
                                mAdapter.getItem(position).getRealMonitorValues()) {
                            mMonitorValueType.add(mMonitorInfo.getMonitorType());
                            mMonitorValue.add(mMonitorInfo.getMonitorValue());
                        }
                        Bundle bundle = new Bundle();
                        // The detail screen receives the tapped row's id, name and monitor values
                        // under these bundle keys.
                        bundle.putString("device_id",
                                mAdapter.getItem(position).getEquipId());
                        bundle.putString("device_name",
                                mAdapter.getItem(position).getName());
                        bundle.putStringArrayList("list_data", mMonitorValue);
                        bundle.putStringArrayList("intent_arg1", mMonitorValueType);
                        JumpUtil.overlay(
                                MonitorListActivity.this,
                                MonitorDetailActivity.class,
                                bundle);
                    }
                });
        // The refresh layout's own pull-up loading is turned off; paging goes through the
        // adapter's load-more listener instead.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(
                new MaterialRefreshListener() {
                    @Override
                    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                        // Reloads page 1, then schedules a 3000 ms fallback that stops the spinner
                        // even if no response arrives. Removing earlier callbacks first keeps only
                        // one fallback pending.
                        refreshList(1);
                        mMyHandler.removeCallbacksAndMessages(null);
                        mMyHandler.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        mRefresh.finishRefresh();
                                        mRefresh.finishRefreshLoadMore();
                                    }
                                },
                                3000);
                    }
                });
        // Initial load, using the empty type list, no status and the default region.
        refreshList(1);
    }

    private void initData() {
        mDeviceTypes = new ArrayList<>();
    }

    private void bindView() {
        mTypeTxt =
                (TextView)
                        ViewUtil.findViewById(this, R.id.fp_fpbphone_devicelist_type_txt);
        mStatusTxt =
                (TextView)
                        ViewUtil.findViewById(this, R.id.fp_fpbphone_devicelist_status_txt);
        mRecycler =
                (RecyclerView) ViewUtil.findViewById(this, R.id.fp_fpbphone_devicelist_recycler);
        mAlpha = (View) ViewUtil.findViewById(this, R.id.fp_fpbphone_devlicelist_alpha);
        mRefresh =
                (MaterialRefreshLayout)
                        ViewUtil.findViewById(this, R.id.fp_fpbphone_devicelist_refresh);
        mLlErrorLayout =
                (LinearLayout) ViewUtil.findViewById(this, R.id.ll_fp_fpbphone_activity_error);
        mTypeTxt.setOnClickListener(this);
        mStatusTxt.setOnClickListener(this);
    }

    /**
     * An empty or null first page shows the error layout and replaces the list; an empty later
     * page keeps the rows shown. Page 1 replaces the rows, later pages append.
     */
    @Override
    public void getMonitorListSuccess(MonitorListResponse response) {
        if (response.getRows() == null || response.getRows().size() == 0) {
            if (mPageIndex == 1) {
                mAdapter.setNewData(response.getRows());
                mLlErrorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mLlErrorLayout.setVisibility(View.GONE);
            if (mPageIndex == 1) {
                // 当为第一页时直接更新数据
                mAdapter.setNewData(response.getRows());
            } else {
                // 当不为第一页时进行添加数据
                mAdapter.addData(response.getRows());
            }
        }
        // Runs for every response, including an empty later page that leaves the shown rows
        // unchanged.
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
        // 判断是否完成所有数据加载
        if (mPageIndex < response.getTotalPage() && response.getRows() != null) {
            // Paging continues while the page just loaded is below totalPage. For example, with
            // totalPage 3, pages 1 and 2 re-register the listener; on page 3, 3 < 3 is false, so
            // load-more is disabled and its end is shown. Null rows also end paging.
            mAdapter.setOnLoadMoreListener(this, mRecycler);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        // Stops both refresh indicators as soon as data arrives, ahead of the 3 s fallback.
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment, so mPageIndex already holds the new page when its response arrives and
        // getMonitorListSuccess appends rather than replaces. For example, after page 1 this
        // requests page 2 with mPageIndex equal to 2.
        refreshList(++mPageIndex);
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the two filter labels registered in bindView.
        int id = v.getId();
        if (id == R.id.fp_fpbphone_devicelist_type_txt) {
            showTypePopup();
        } else if (id == R.id.fp_fpbphone_devicelist_status_txt) {
            showStatusPopup();
        }
    }

    /** 展示状态选择菜单 */
    private void showStatusPopup() {
        // The popup is created once and reused; its listeners are attached only on that first
        // creation.
        if (mStatusDropdownPopup == null) {
            mStatusDropdownPopup = new StatusDropdownPopup(this);
            mStatusDropdownPopup.setOnDismissListener(
                    new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mAlpha.setVisibility(View.GONE);
                            showStatus(false);
                        }
                    });
            mStatusDropdownPopup.setItemClickListener(
                    new StatusDropdownPopup.OnItemClickListener() {
                        @Override
                        public void onClick(int status) {
                            // Picking the status that is already active scrolls the list back to
                            // the top; the list is still reloaded below.
                            if (mStatus != null && mStatus == status) {
                                mRecycler.scrollToPosition(0);
                            }
                            // -1 clears the status filter; any other value becomes the filter.
                            if (status == -1) {
                                mStatus = null;
                            } else {
                                mStatus = status;
                            }
                            refreshList(1);
                            mStatusDropdownPopup.dismiss();
                            showStatus(false);
                        }
                    });
        }
        // Opens the popup below the status label, highlights the label and shows the overlay. The
        // dismiss listener undoes the last two.
        mStatusDropdownPopup.showAsDropDown(mStatusTxt);
        showStatus(true);
        mAlpha.setVisibility(View.VISIBLE);
    }

    /**
     * Switches the status label between the highlighted colour with an up arrow (popup open) and
     * the dimmed colour with a down arrow (popup closed).
     */
    private void showStatus(boolean isShow) {
        if (isShow) {
            mStatusTxt.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_main));
            mStatusTxt.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    getResources().getDrawable(R.drawable.fp_fpbphone_up_arrow),
                    null);
        } else {
            mStatusTxt.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_alpha_70_black));
            mStatusTxt.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    getResources().getDrawable(R.drawable.fp_fpbphone_down_arrow),
                    null);
        }
    }

    /** 展示类型选择菜单 */
    private void showTypePopup() {
        // Created once and reused, like the status popup.
        if (mDevicetypeDropdownPopup == null) {
            mDevicetypeDropdownPopup = new DevicetypeDropdownPopup(this);
            mDevicetypeDropdownPopup.setOnDismissListener(
                    new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mAlpha.setVisibility(View.GONE);
                            showType(false);
                        }
                    });
            mDevicetypeDropdownPopup.setItemClickListener(
                    new DevicetypeDropdownPopup.OnTypeClickListener() {
                        @Override
                        public void onClick(List<String> ids) {
                            // Refills the existing list rather than replacing it. An empty
                            // selection therefore sends an empty type list on the next request.
                            mDeviceTypes.clear();
                            mDeviceTypes.addAll(ids);
                            refreshList(1);
                            mDevicetypeDropdownPopup.dismiss();
                            showType(false);
                        }
                    });
        }
        mDevicetypeDropdownPopup.showAsDropDown(mTypeTxt);
        showType(true);
        mAlpha.setVisibility(View.VISIBLE);
    }

    /**
     * Same open/closed styling as showStatus, applied to the type label.
     */
    private void showType(boolean isShow) {
        if (isShow) {
            mTypeTxt.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_main));
            mTypeTxt.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    getResources().getDrawable(R.drawable.fp_fpbphone_up_arrow),
                    null);
        } else {
            mTypeTxt.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_alpha_70_black));
            mTypeTxt.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    getResources().getDrawable(R.drawable.fp_fpbphone_down_arrow),
                    null);
        }
    }

    /**
     * Only a page-1 request resets mPageIndex; load-more has already advanced it before calling.
     * The filters are read from the fields at call time, so the latest selections are always sent.
     */
    private void refreshList(int index) {
        if (1 == index) {
            mPageIndex = 1;
        }
        mPresenter.getMonitorList(
                mDeviceTypes, mStatus,
                mRegionIndexCode,
                index,
                Cons.PAGE_SIZE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending spinner-stop runnable so it cannot touch views after destruction. Also
        // releases the region popup held by the shared SelectRegionManager instance.
        mMyHandler.removeCallbacksAndMessages(null);
        SelectRegionManager.getInstance().destroyPopup();
    }
}
