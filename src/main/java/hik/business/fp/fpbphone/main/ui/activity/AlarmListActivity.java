/*
 * Shows a paged, filterable alarm list in a pull-to-refresh RecyclerView and opens a detail screen
 * for a tapped row. The query lives in fields: region, sort type, status, level, system id, time
 * range and the today/home flags. The toolbar region picker, the sort popup and the filter popup
 * each change those fields and then call refreshList(1). The presenter answers through
 * getAlarmListSuccess, which replaces or appends rows depending on mPageIndex, while load-more
 * raises mPageIndex and asks for the next page. A Handler stops a refresh spinner after 3000 ms
 * unless a result clears it first, and returning from the detail screen patches the tapped row in
 * place instead of reloading.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.common.util.StringUtil;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmListResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerAlarmListComponent;
import hik.business.fp.fpbphone.main.di.module.AlarmListModule;
import hik.business.fp.fpbphone.main.presenter.AlarmListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmListContract;
import hik.business.fp.fpbphone.main.ui.adapter.AlarmListAdapter;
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

import java.util.Calendar;
import java.util.List;

/**
 * Serves as the presenter's view, as the adapter's load-more listener and as the click listener
 * for the sort and filter tabs.
 */
public class AlarmListActivity extends BaseMVPDaggerActivity<AlarmListPresenter> implements
        IAlarmListContract.IAlarmListView, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    /**
     * Dimming overlay shown while a sort or filter popup is open; each popup's dismiss listener
     * hides it again.
     */
    private View mAlpha;
    /**
     * 排序
     */
    private TextView mSort;
    /**
     * 筛选
     */
    private TextView mFliter;
    private RecyclerView mRecycler;
    private MaterialRefreshLayout mRefresh;
    private LinearLayout mLlErrorLayout;
    private AlarmListAdapter mAdapter;
    /**
     * 作为首页二级页面时的标记
     */
    private boolean isToday, isHome;
    private FliterDropdownPopup mFliterDropdownPopup;
    private SortDropdownPopup mSortDropdownPopup;
    private ToolBarOption mToolBarOption;
    private Handler mMyHandler;
    /**
     * Stays null until a region is picked in the toolbar popup, and is passed to the presenter as
     * it is.
     */
    private String mRegionIndexCode;
    /**
     * 排序类型
     */
    private int mSortType = 1;
    /**
     * 告警状态
     */
    private int mStatus = -1;
    /**
     * Set to today's start by initParms when today_flag is true, otherwise filled by initData; the
     * filter popup may overwrite it and mEndTime.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * 报警级别
     */
    private int mLevel = -1;
    /**
     * 系统编号
     */
    private Dict.SystemId mSystemId = Dict.SystemId.ALL;
    /**
     * One-based page last requested: refreshList(1) resets it, onLoadMoreRequested raises it, and
     * getAlarmListSuccess reads it to choose between replacing and appending rows.
     */
    private int mPageIndex = 1;
    /**
     * 告警ID
     */
    private String mAlarmId;
    /**
     * 进入详情所点击Position
     */
    private int mPosition = 0;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_alarmlist;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the module's view and injects
        // mPresenter, which every refreshList call uses.
        DaggerAlarmListComponent.builder()
                .appComponent(appComponent)
                .alarmListModule(new AlarmListModule(AlarmListActivity.this))
                .build()
                .inject(AlarmListActivity.this);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        // A null bundle keeps the field defaults: all systems, status -1, and both flags false.
        if (parms != null) {
            //获取首页传来的参数
            if (parms.get("system_id") != null) {
                // The value is cast straight to Dict.SystemId, so any other type stored under this
                // key throws ClassCastException.
                mSystemId = (Dict.SystemId) parms.get("system_id");
            }
            //默认为false
            isToday = false;
            isHome = false;
            //获取今天情况下的时间数据
            if (parms.getBoolean("today_flag", false)) {
                mStartTime = DateUtil.getTodayStartStr();
                isToday = true;
                isHome = true;
            }
            if (parms.getBoolean("unhandle_flag", false)) {
                mStatus = 2;
                isToday = false;
                isHome = true;
            }
        }
    }

    @Override
    protected void init() {
        // The toolbar's right text opens the region picker, anchored under the sort tab, and later
        // shows the chosen region's name.
        mToolBarOption = new ToolBarOption()
                .setNeedNavigation(true)
                .setTitle(getString(R.string.fp_fpbphone_alarm))
                .setRightText(getString(R.string.fp_fpbphone_select_region))
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectRegionManager.getInstance().showSelectRegionPopup(AlarmListActivity.this,
                                1, findViewById(R.id.fp_fpbphone_alarmlist_sort), new SelectRegionPopup.OnItemSelectedRegionener() {
                                    @Override
                                    public void onClick(String regionIndexCode, String regionName) {
                                        if (mToolBarOption != null && regionName != null) {
                                            // The name is passed through StringUtil.omitByLenght
                                            // with 8 before it is shown, and the toolbar is set
                                            // again so the new text appears.
                                            mToolBarOption.setRightText(StringUtil.omitByLenght(8, regionName));
                                            setToolBar(mToolBarOption);
                                        }

                                        // Only a non-null code changes the query and reloads from
                                        // page 1; a name without a code just relabels the toolbar.
                                        if (regionIndexCode != null) {
                                            mRegionIndexCode = regionIndexCode;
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
        // initData runs after initParms, and it fills only null times, so a today start set from
        // the bundle is kept.
        bindView();
        initData();
        mMyHandler = new Handler();
        mAdapter = new AlarmListAdapter();
        // A blank footer 64 dp high leaves empty space below the last row.
        View footView = new View(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dp2px(getApplicationContext(), 64f));
        footView.setLayoutParams(params);
        mAdapter.setFooterView(footView);
        //固定大小
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        //设置Item条目点击事件
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                mAlarmId = mAdapter.getItem(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("alarm_id", mAlarmId);
                JumpUtil.startForResult(AlarmListActivity.this, AlarmDetailActivity.class,
                        Cons.REQUEST_CODE_DETAIL, bundle);
            }
        });

        //列表刷新
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clearing pending callbacks before posting keeps a single 3000 ms timeout when
                // the user pulls again; the timeout ends the spinner only if getAlarmListSuccess
                // has not already cleared it.
                refreshList(1);
                //清除未完成的任务
                mMyHandler.removeCallbacksAndMessages(null);
                //数据返回超时结束刷新
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.finishRefresh();
                        mRefresh.finishRefreshLoadMore();
                    }
                }, 3000);
            }
        });
        // The first load uses the bundle values plus the time range from initData.
        refreshList(1);
    }

    /**
     * 初始化时间数据
     */
    private void initData() {
        // Fills only missing bounds. The end becomes the end of today and the start becomes this
        // moment moved back one month; if today's day-of-month does not exist in that month,
        // Calendar clamps to its last day.
        Calendar instance = Calendar.getInstance();
        if (null == mEndTime) {
            mEndTime = DateUtil.getTodayEndStr();
        }
        //获取一个月前的时间
        instance.add(Calendar.MONTH, -1);
        if (null == mStartTime) {
            mStartTime = DateUtil.dateToStr(instance.getTime());

        }
    }

    /**
     * 绑定控件
     */
    private void bindView() {
        mRecycler = ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmlist_recycler);
        mAlpha = ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmlist_alpha);
        mSort = ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmlist_sort);
        mFliter = ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmlist_fliter);
        mRefresh = ViewUtil.findViewById(this, R.id.fp_fpbphone_alarmlist_refresh);
        mLlErrorLayout = ViewUtil.findViewById(this, R.id.ll_fp_fpbphone_activity_error);
        mSort.setOnClickListener(this);
        mFliter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both tabs share this listener, so the view id decides which popup opens.
        int id = v.getId();
        if (id == R.id.fp_fpbphone_alarmlist_sort) {//排序弹框
            //处理弹框状态
            showSortPopup();
        } else if (id == R.id.fp_fpbphone_alarmlist_fliter) {//筛选弹框
            //处理弹框状态
            showFliterPopup();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the detail screen's OK result, using mAlarmId and mPosition from the last
        // tap. Without an Intent the handle type falls back to 2, the same default getIntExtra
        // uses.
        if (requestCode == Cons.REQUEST_CODE_DETAIL && resultCode == Cons.RESULT_CODE_DETAIL_OK) {
            if (data != null) {
                mAdapter.setDataChange(mAlarmId, 1, data.getIntExtra
                        ("detail_handletype", 2), mPosition);
            } else {
                mAdapter.setDataChange(mAlarmId, 1,
                        2, mPosition);
            }
        }
    }

    /**
     * 显示,隐藏排序菜单
     */
    private void showSortPopup() {
        // The popup and its listeners are created once on first use and reused on later openings.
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
                public void onClick(int index) {
                    //如果已经选中，滚动到顶部
                    if (mSortType == index) {
                        mRecycler.scrollToPosition(0);
                    }
                    mSortType = index;
                    refreshList(1);
                    // Dismissing also fires the dismiss listener, which hides the overlay and
                    // resets the tab style again.
                    mSortDropdownPopup.dismiss();
                    showSort(false);
                }
            });
        }

        // Shows the popup under the sort tab, then highlights the tab and shows the overlay; the
        // dismiss listener undoes both.
        mSortDropdownPopup.showAsDropDown(mSort);
        showSort(true);
        mAlpha.setVisibility(View.VISIBLE);
    }

    /**
     * 根据排序窗口状态，设置布局
     */
    private void showSort(boolean isShow) {
        // Swaps the tab's text colour and right-hand icon between the highlighted and the plain
        // style.
        if (isShow) {
            mSort.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_main));
            Drawable drawable = getResources().getDrawable(R.drawable.fp_fpbphone_sort_selected);
            mSort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            mSort.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_alpha_70_black));
            Drawable drawable = getResources().getDrawable(R.drawable.fp_fpbphone_sort_unselect);
            mSort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    /**
     * 显示,隐藏筛选菜单
     */
    private void showFliterPopup() {
        if (mFliterDropdownPopup == null) {
            // Built lazily like the sort popup; its dismiss listener hides the overlay and resets
            // the tab style.
            mFliterDropdownPopup = new FliterDropdownPopup(this, 1);
            mFliterDropdownPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mAlpha.setVisibility(View.GONE);
                    showFilter(false);
                }
            });
            mFliterDropdownPopup.setItemClickListener(new FliterDropdownPopup.OnFilterClickListener() {
                @Override
                public void onClick(int alarmStatus, List<Integer> alarmType, int alarmLevel, String startTime, String
                        endTime) {
                    // The chosen status, level and time range replace the query fields, and the
                    // list reloads from page 1.
                    mStatus = alarmStatus;
                    mLevel = alarmLevel;
                    mStartTime = startTime;
                    mEndTime = endTime;
                    refreshList(1);
                    showFilter(false);
                    mFliterDropdownPopup.dismiss();
                }
            });
        }
        mFliterDropdownPopup.showAsDropDown(mFliter);
        showFilter(true);
        // Called on every opening, so the popup always reflects the current query fields,
        // including values set from the bundle or initData.
        mFliterDropdownPopup.setupPopup(mStatus, mLevel, mStartTime, mEndTime);
        mAlpha.setVisibility(View.VISIBLE);
    }

    /**
     * 根据筛选窗口状态，设置布局
     */
    private void showFilter(boolean isShow) {
        if (isShow) {
            mFliter.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_main));
            Drawable drawable = getResources().getDrawable(R.drawable.fp_fpbphone_fliter_selected);
            mFliter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            mFliter.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_alpha_70_black));
            Drawable drawable = getResources().getDrawable(R.drawable.fp_fpbphone_fliter_unselect);
            mFliter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    @Override
    public void getAlarmListSuccess(AlarmListResponse bean) {
        // Cancels the pending refresh timeout, since a result has arrived.
        mMyHandler.removeCallbacksAndMessages(null);
        // A null or empty list replaces the adapter data and shows the error layout. When
        // mPageIndex > 1 the rows already shown are kept.
        if (bean.getList() == null || bean.getList().size() == 0) {
            if (mPageIndex == 1) {
                mAdapter.setNewData(bean.getList());
                mLlErrorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mLlErrorLayout.setVisibility(View.GONE);
            if (mPageIndex == 1) {//刷新或者第一次加载数据
                mAdapter.setNewData(bean.getList());
            } else {
                List<AlarmListResponse.RowsBean> list = bean.getList();
                mAdapter.addData(list);
            }
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
        // With getTotalPage() equal to 3, pages 1 and 2 keep load-more registered, while page 3
        // disables it and shows the end of the list.
        if (mPageIndex < bean.getTotalPage() && bean.getList() != null) {
            mAdapter.setOnLoadMoreListener(AlarmListActivity.this, mRecycler);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        // Ends both spinner kinds whether the page was a refresh or a load-more.
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }

    /**
     * 获取告警列表
     */
    private void refreshList(int pageIndex) {
        // Only page 1 resets the counter; other pages already match mPageIndex, because
        // onLoadMoreRequested raises it before calling here.
        if (1 == pageIndex) {
            mPageIndex = 1;
        }
        // The system enum is sent as its getValue() result, and the page size comes from
        // Cons.PAGE_SIZE.
        mPresenter.getAlarmList(mRegionIndexCode, mSortType, mStatus, mSystemId.getValue(), mLevel,
                mStartTime, mEndTime, isToday, isHome, pageIndex, Cons.PAGE_SIZE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment: with mPageIndex at 2 this requests page 3, and getAlarmListSuccess then
        // sees 3 and appends.
        refreshList(++mPageIndex);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending refresh timeout so it cannot touch views after destruction, then
        // releases the region popup held by the shared manager.
        mMyHandler.removeCallbacksAndMessages(null);
        //销毁区域选择信息
        SelectRegionManager.getInstance().destroyPopup();
    }
}
