/*
 * Shows a paged, filterable list of faults split into three tabs, and opens a detail screen for a
 * tapped row. Every query goes through refreshList, which reads the shared filter fields (sort
 * type, status list, time range, region code, fault type) and asks the injected presenter for one
 * page. Tab 0 uses the alarm-fault call, and the other tabs use the general fault call with the
 * tab index. The presenter answers through getFaultListSuccess, which replaces or appends adapter
 * rows depending on mPageIndex and turns load-more on again while pages remain. The region picker,
 * the sort and filter popups, pull-to-refresh and tab changes all update those fields and restart
 * from page 1.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.android.material.tabs.TabLayout;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.StringUtil;
import hik.business.fp.fpbphone.main.data.bean.response.FaultListResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerFaultListComponent;
import hik.business.fp.fpbphone.main.di.module.FaultListModule;
import hik.business.fp.fpbphone.main.presenter.FaultListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFaultListContract;
import hik.business.fp.fpbphone.main.ui.adapter.FaultListAdapter;
import hik.business.fp.fpbphone.main.ui.view.FliterDropdownPopup;
import hik.business.fp.fpbphone.main.ui.view.SelectRegionPopup;
import hik.business.fp.fpbphone.main.ui.view.SortDropdownPopup;
import hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.DateUtil;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description: (故障列表)
 */

public class FaultListActivity extends BaseMVPDaggerActivity<FaultListPresenter> implements IFaultListContract.IFaultListView
        , BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    /**
     * Kept as a field so the region callback can change the right-hand text and apply the same
     * option again through setToolBar.
     */
    private ToolBarOption mToolBarOption;
    private TabLayout mTablayout;
    /**
     * String resource ids for the tabs, in tab order; a tab's index becomes mFaultType, the type
     * sent to the presenter.
     */
    private List<Integer> titles;
    private TextView mSort;
    private TextView mFliter;
    private MaterialRefreshLayout mRefresh;
    private RecyclerView mRecycler;
    /**
     * Only schedules the 3-second fallback that stops the refresh spinner; getFaultListSuccess
     * clears it when a page arrives.
     */
    private Handler mMyHandler;
    private FaultListAdapter mAdapter;
    /**
     * Dimming overlay, made visible while the sort or filter popup is open and hidden again by
     * each popup's dismiss listener.
     */
    private View mAlpha;
    /**
     * Both popups are created on first open and reused afterwards, so their listeners are attached
     * only once.
     */
    private SortDropdownPopup mSortDropdownPopup;
    private FliterDropdownPopup mFliterDropdownPopup;
    //排序的方式
    private int mSortType = 1;
    //筛选条件 故障状态
    private int mStatus = -1;
    /**
     * Start and end of the queried time range, set by initParms or initData and later replaced by
     * the filter popup.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Id of the last tapped row; onActivityResult reads it back to tell the adapter which fault
     * changed.
     */
    private String mFaultId;
    /**
     * Status values sent to the presenter; it stays null unless the unhandled flag or the filter
     * popup sets it, and it is passed through as is.
     */
    private List<Integer> mStatusList;
    //筛选的区域编号
    private String mRegionIndexCode = SelectRegionManager.getInstance().getRegionIndexCode();
    /**
     * One-based page that was last requested: refreshList(1) resets it, onLoadMoreRequested
     * increments it first, and getFaultListSuccess compares it with the total page count.
     */
    private int mPageIndex = 1;
    /**
     * Adapter position of the last tapped row, paired with mFaultId for the detail result.
     */
    private int mPosition = 0;

    private LinearLayout mLlErrorLayout;

    // 0 报警 1 巡检 2 一键上报
    private int mFaultType = 0;

    /**
     * True when the today flag was passed; it stops initData from defaulting the start time to one
     * month back.
     */
    private boolean isFromTag = false;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_faultlist;
    }

    /**
     * Builds the component with this activity as the module's view and injects mPresenter, which
     * init needs before its first refreshList call.
     */
    @Override
    protected void setupActivityComponent(AppComponent patrolAppComponent) {
        DaggerFaultListComponent
                .builder()
                .appComponent(patrolAppComponent)
                .faultListModule(new FaultListModule(this))
                .build()
                .inject(this);
    }

    /**
     * The two flags are independent and can both apply. today_flag sets the start to today's
     * start. unhandle_flag sets mStatus to 2, which is used to preset the filter popup, and sends
     * statuses 2 and 5.
     */
    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            boolean isToday = parms.getBoolean("today_flag", false);
            if (isToday) {
                mStartTime = DateUtil.getTodayStartStr();
                isFromTag = true;
            }
            boolean isUnhandle = parms.getBoolean("unhandle_flag", false);
            if (isUnhandle) {
                mStatus = 2;
                mStatusList = new ArrayList<>();
                mStatusList.add(2);
                mStatusList.add(5);
            }
        }
    }

    /**
     * The order matters: bindView must run before initView, which adds tabs to mTablayout, and
     * initData must run before initView, which reads titles. The adapter only has to exist before
     * a tab change or the final refreshList.
     */
    @Override
    protected void init() {
        mToolBarOption = new ToolBarOption()
                .setNeedNavigation(true)
                .setTitle(getString(R.string.fp_fpbphone_faultlist_title))
                .setRightText(getString(R.string.fp_fpbphone_select_region))
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectRegionManager.getInstance().showSelectRegionPopup(FaultListActivity.this, 1,
                                findViewById(R.id.fp_fpbphone_faultlist_sort),
                                new SelectRegionPopup.OnItemSelectedRegionener() {
                                    @Override
                                    public void onClick(String regionId, String regionName) {
                                        if (mToolBarOption != null && regionName != null) {
                                            // The region name is shortened with omitByLenght and a
                                            // limit of 8 before it replaces the toolbar's right
                                            // text.
                                            mToolBarOption.setRightText(StringUtil.omitByLenght(8,regionName));
                                            setToolBar(mToolBarOption);
                                        }
                                        // A null id leaves the region code and the list as they
                                        // are; otherwise the list reloads from page 1 for the new
                                        // region.
                                        if (regionId != null) {
                                            mRegionIndexCode = regionId;
                                            refreshList(1);
                                        }
                                    }

                                }, new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                    }
                                });
                    }
                });
        setToolBar(mToolBarOption);
        bindView();
        initData();
        initView();
        mMyHandler = new Handler();
        mAdapter = new FaultListAdapter();
        // 列表底部留白
        View footView = new View(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getApplicationContext(), 64));
        footView.setLayoutParams(params);
        mAdapter.setFooterView(footView);

        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // Stores the position and id so onActivityResult can address the same row, and passes the
        // current tab's fault type and the row's ent id to the detail screen.
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                mFaultId = mAdapter.getItem(position).getId();
                String entId = mAdapter.getItem(position).getEntId();
                Bundle bundle = new Bundle();
                bundle.putString("fault_id", mFaultId);
                bundle.putInt("fault_type", mFaultType);
                bundle.putString("intent_entid", entId);
                JumpUtil.startForResult(FaultListActivity.this, FaultDetailActivity.class, Cons.REQUEST_CODE_DETAIL, bundle);
            }
        });
        // Pull-up loading on the refresh layout is turned off; paging runs through the adapter's
        // load-more callback instead.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshList(1);
                // Any earlier timer is cleared first, so only one fallback is pending; if no page
                // arrives within 3000 ms, the spinner still stops.
                mMyHandler.removeCallbacksAndMessages(null);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.finishRefresh();
                        mRefresh.finishRefreshLoadMore();
                    }
                }, 3000);
            }
        });
        refreshList(1);
    }

    /**
     * The end time defaults to the end of today when unset. The start time defaults to one month
     * back only when the today flag is absent; for example, without flags the range is from one
     * month ago until the end of today.
     */
    private void initData() {
        Calendar calendar = Calendar.getInstance();
        if (mEndTime == null) {
            mEndTime = DateUtil.getTodayEndStr();
        }
        if (!isFromTag) {
            calendar.add(Calendar.MONTH, -1);
            if (mStartTime == null) {
                mStartTime = DateUtil.dateToStr(calendar.getTime());
            }
        }
        titles = new ArrayList<>();
        titles.add(R.string.fp_fpbphone_alarm_fault);
        titles.add(R.string.fp_fpbphone_patrol_fault);
        titles.add(R.string.fp_fpbphone_onekey_report_fault);
    }

    private void bindView() {
        mTablayout = (TabLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_falutlist_tablayout);
        mSort = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_faultlist_sort);
        mFliter = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_faultlist_fliter);
        mRecycler = (RecyclerView) ViewUtil.findViewById(this, R.id.fp_fpbphone_faultlist_recycler);
        mRefresh = (MaterialRefreshLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_faultlist_refresh);
        mAlpha = (View) ViewUtil.findViewById(this, R.id.fp_fpbphone_faultlist_alpha);
        mLlErrorLayout = (LinearLayout) ViewUtil.findViewById(this, R.id.ll_fp_fpbphone_activity_error);
        mSort.setOnClickListener(this);
        mFliter.setOnClickListener(this);
    }

    /**
     * The listener is attached after the loop, so adding the tabs never triggers onTabSelected;
     * this is why tab 0's title colour is set by hand here.
     */
    private void initView() {
        //增加Tab
        for (int i = 0; i < titles.size(); i++) {
            mTablayout.addTab(mTablayout.newTab());
            mTablayout.getTabAt(i).setCustomView(getTabView(titles.get(i)));
        }
        //默认选中第一个
        TabLayout.Tab curTab = mTablayout.getTabAt(0);
        TextView textView = curTab.getCustomView().findViewById(R.id.fp_fpbphone_tabitem_tv_title);
        textView.setTextColor(getResources().getColor(R.color.fp_fpbphone_white));
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //清除之前Tab的数据
                mAdapter.getData().clear();
                // The old tab's rows are cleared before the new request, so they are not shown
                // while the next page loads.
                mAdapter.notifyDataSetChanged();
                // The tab position becomes the fault type directly: 0 for alarm, 1 for patrol, 2
                // for one-key report, matching the order of titles.
                mFaultType = tab.getPosition();
                TextView textView = tab.getCustomView().findViewById(R.id.fp_fpbphone_tabitem_tv_title);
                textView.setTextColor(getResources().getColor(R.color.fp_fpbphone_white));
                refreshList(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.fp_fpbphone_tabitem_tv_title);
                textView.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_alpha_40_white));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private View getTabView(@StringRes int id) {
        // Inflated with no parent; TabLayout attaches the view when setCustomView is called.
        View view = LayoutInflater.from(FaultListActivity.this).inflate(R.layout.fp_fpbphone_tabitem, null);
        TextView textView = (TextView) view.findViewById(R.id.fp_fpbphone_tabitem_tv_title);
        textView.setText(id);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fp_fpbphone_faultlist_sort) {
            showSortPopup();
        } else if (id == R.id.fp_fpbphone_faultlist_fliter) {
            showFliterPopup();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a detail result with the OK code is handled. A missing intent, or a missing status
        // extra, counts as status 1.
        if (requestCode == Cons.REQUEST_CODE_DETAIL && resultCode == Cons.RESULT_CODE_DETAIL_OK) {
            if (data != null) {
                int state = data.getIntExtra("status", 1);
                mAdapter.setDataChange(mFaultId, state, mPosition);
            } else {
                mAdapter.setDataChange(mFaultId, 1, mPosition);
            }
        }
    }

    /**
     * Picking the sort type that is already active also scrolls back to the top; any pick reloads
     * from page 1 and closes the popup.
     */
    private void showSortPopup() {
        if (mSortDropdownPopup == null) {
            mSortDropdownPopup = new SortDropdownPopup(this);
            mSortDropdownPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mAlpha.setVisibility(View.GONE);
                    showSort(false);
                }
            });
            mSortDropdownPopup.setItemClickListener(new SortDropdownPopup.OnItemClickListener() {
                @Override
                public void onClick(int sortType) {
                    if (mSortType == sortType) {
                        mRecycler.scrollToPosition(0);
                    }
                    mSortType = sortType;
                    refreshList(1);
                    mSortDropdownPopup.dismiss();
                    showSort(false);
                }
            });
        }
        // Each opening anchors the popup under the sort label and highlights it; the dismiss
        // listener undoes the highlight and the dimming.
        mSortDropdownPopup.showAsDropDown(mSort);
        showSort(true);
        mAlpha.setVisibility(View.VISIBLE);
    }

    private void showSort(boolean show) {
        if (show) {
            mSort.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_main));
            mSort.setCompoundDrawablesWithIntrinsicBounds(null, null
                    , getResources().getDrawable(R.drawable.fp_fpbphone_sort_selected), null);
        } else {
            mSort.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_alpha_70_black));
            mSort.setCompoundDrawablesWithIntrinsicBounds(null, null
                    , getResources().getDrawable(R.drawable.fp_fpbphone_sort_unselect), null);
        }
    }

    /**
     * Like the sort popup, it is built once. setupPopup runs on every opening, after showing, so
     * the popup reflects the current status and time range.
     */
    private void showFliterPopup() {
        if (mFliterDropdownPopup == null) {
            mFliterDropdownPopup = new FliterDropdownPopup(FaultListActivity.this
                    , 2, true);
            mFliterDropdownPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mAlpha.setVisibility(View.GONE);
                    showFilter(false);
                }
            });
            mFliterDropdownPopup.setItemClickListener(new FliterDropdownPopup.OnFilterClickListener() {
                @Override
                public void onClick(int status, List<Integer> statusList, int level, String startTime,
                                    String endTime) {
                    // The status, the status list and both times are replaced together, then the
                    // list reloads from page 1.
                    mStatus = status;
                    mStartTime = startTime;
                    mEndTime = endTime;
                    mStatusList = statusList;
                    refreshList(1);
                    mFliterDropdownPopup.dismiss();
                    showFilter(false);
                }
            });
        }
        mFliterDropdownPopup.showAsDropDown(mFliter);
        showFilter(true);
        mFliterDropdownPopup.setupPopup(mStatus, 0, mStartTime, mEndTime);
        mAlpha.setVisibility(View.VISIBLE);
    }

    private void showFilter(boolean show) {
        if (show) {
            mFliter.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_main));
            mFliter.setCompoundDrawablesWithIntrinsicBounds(null, null
                    , getResources().getDrawable(R.drawable.fp_fpbphone_fliter_selected), null);
        } else {
            mFliter.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_alpha_70_black));
            mFliter.setCompoundDrawablesWithIntrinsicBounds(null, null
                    , getResources().getDrawable(R.drawable.fp_fpbphone_fliter_unselect), null);
        }
    }

    @Override
    public void getFaultListSuccess(FaultListResponse response) {
        // Cancels the pending fallback, because this method stops the spinner itself.
        mMyHandler.removeCallbacksAndMessages(null);
        // An empty or null first page shows the error layout and replaces the adapter data; an
        // empty later page keeps the rows already shown.
        if (response.getRows() == null || response.getRows().size() == 0) {
            if (mPageIndex == 1) {
                mLlErrorLayout.setVisibility(View.VISIBLE);
                mAdapter.setNewData(response.getRows());
            }
        } else {
            mLlErrorLayout.setVisibility(View.GONE);
            if (mPageIndex == 1) {
                mAdapter.setNewData(response.getRows());
            } else {
                mAdapter.addData(response.getRows());
            }
        }

        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
        // Load-more stays on while pages remain. For example, with totalPage 3, pages 1 and 2
        // register the listener again, and page 3 ends loading.
        if (mPageIndex < response.getTotalPage() && response.getRows() != null) {
            mAdapter.setOnLoadMoreListener(this, mRecycler);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }

    /**
     * Only a startIndex of 1 resets mPageIndex; for other pages the caller must already have set
     * it, as onLoadMoreRequested does. mStatus is not sent, only mStatusList.
     */
    private void refreshList(int startIndex) {
        if (1 == startIndex) {
            mPageIndex = 1;
        }
        if (mFaultType == 0) {
            mPresenter.getAlarmFaultList(mSortType, mStatusList, mStartTime, mEndTime, startIndex, Cons.PAGE_SIZE, mRegionIndexCode);
        } else {
            mPresenter.getFaultList(mSortType, mStatusList, mStartTime, mEndTime, startIndex, Cons.PAGE_SIZE, mRegionIndexCode, mFaultType);
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // The index is incremented before the request, so after page 1 the request is for page 2.
        refreshList(++mPageIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the popup held by the shared region manager, which was shown with this
        // activity.
        SelectRegionManager.getInstance().destroyPopup();
    }
}
