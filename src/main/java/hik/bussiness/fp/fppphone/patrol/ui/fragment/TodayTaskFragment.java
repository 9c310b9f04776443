/*
 * Shows today's patrol tasks in a paged, pull-to-refresh list and lets the user open a task, start
 * or end it, or hand it to another patroller. Requests go out through the injected presenter, and
 * results come back through the ITodayTaskView callbacks, which update the adapter. Starting,
 * ending or reassigning a task takes two steps. The click stores the task's details in the mCur*
 * fields, and the matching success callback reads them later, so those fields always describe the
 * most recent action. Any TaskHandleEvent on EventBus, including the ones this fragment posts
 * itself, reloads page 1 with the current filters.
 */
package hik.bussiness.fp.fppphone.patrol.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.R2;
import hik.bussiness.fp.fppphone.common.Cons;
import hik.bussiness.fp.fppphone.common.base.PatrolBaseFragment;
import hik.bussiness.fp.fppphone.common.util.PointCacheSyncUtil;
import hik.bussiness.fp.fppphone.common.util.TimeUtil;
import hik.bussiness.fp.fppphone.patrol.data.CacheDataManager;
import hik.bussiness.fp.fppphone.patrol.data.DBManager;
import hik.bussiness.fp.fppphone.patrol.data.bean.TaskPointLitePalBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.eventbus.TaskHandleEvent;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPersonResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.TaskListResponse;
import hik.bussiness.fp.fppphone.patrol.di.component.DaggerTodayTaskComponent;
import hik.bussiness.fp.fppphone.patrol.di.module.TodayTaskModule;
import hik.bussiness.fp.fppphone.patrol.presenter.TodayTaskPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.ITodayTaskContract;
import hik.bussiness.fp.fppphone.patrol.ui.activity.PatrolPointActivity;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.TaskListAdapter;
import hik.bussiness.fp.fppphone.patrol.ui.view.ListDropUpPopup;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.utils.DateUtil;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.KeyboardUtil;
import hik.common.fp.basekit.utils.LogUtil;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.StringUtil;
import hik.hui.dialog.HuiModalDialog;
import hik.hui.toast.HuiToast;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 今日任务主界面的任务列表
 */
public class TodayTaskFragment extends PatrolBaseFragment<TodayTaskPresenter> implements ITodayTaskContract.ITodayTaskView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.rv_fp_fppphone_today_task_list)
    RecyclerView mRvRecyclerView;
    @BindView(R2.id.rl_fp_fppphone_today_task_list_refresh)
    MaterialRefreshLayout mRlRefresh;

    /**
     * Holds the loaded rows. onResume and changePatrolPersonSuccess edit its items in place and
     * then redraw the list.
     */
    private TaskListAdapter mAdapter;
    /**
     * Last page the server reported as loaded. onLoadMoreRequested asks for mPageIndex + 1.
     */
    private int mPageIndex = 0; //当前页数
    /**
     * Also sent as the operation code in handlePatrolTask, and handlePatrolTaskSuccess uses it to
     * choose between the start branch and the end branch.
     */
    private int mCurHandleType; //要处理的任务状态 3:开启  1:结束
    /**
     * Holds the local cache row id of the task being ended, or 0 when it has none.
     * handlePatrolTaskSuccess deletes the cache row with this id.
     */
    private int mCurHandleId; //任务在表中的ID，只有结束任务时会使用
    /**
     * Shared by the start, end and change-person flows, so it holds the task of whichever action
     * ran last.
     */
    private String mCurHandleTaskId; //要处理的任务ID
    private String mCurPatrolUserName; //要处理的巡逻人的用户名
    private String mCurPatrolRealName; //要处理的巡逻人的真实姓名
    /**
     * This field and the three below are set only when a task is started, and they are read back
     * to fill the PatrolPointActivity bundle.
     */
    private int mCurHandleFinishNum; //当前要处理的任务已巡逻完成点位数量
    private int mCurTaskType; //当前要处理的任务巡逻周期 1:日;2:月
    private String mCurHandleStartTime; //当前要处理的任务巡逻开始时间
    private String mCurHandleEndTime; //当前要处理的任务巡逻结束时间
    /**
     * Recorded when the change-person icon is clicked.
     */
    private int mCurTaskIndex; //当前操作的任务在list中的序号
    /**
     * Runs the refresh timeout. onDestroy clears it so the runnable can't touch the layout
     * afterwards.
     */
    private Handler mMyHandler;
    /**
     * Result code from getCurTaskResult (1, 2 or 3), worked out when an end begins and sent in the
     * end event.
     */
    private int mCurTaskResult;

    private View mAlpha; //半透明背景图

    /**
     * Filter values stay at these defaults until refreshDataByFilter replaces them. Every list
     * request passes them to the presenter unchanged.
     */
    private int mFilterStatus = -1;
    private List<String> mFilterPerson = null;

    public static TodayTaskFragment newInstance() {
        return new TodayTaskFragment();
    }

    /**
     * Left empty because init already requests the first page.
     */
    @Override
    protected void lazyLoad() {}

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_fragment_today_task;
    }

    @Override
    protected void init(View rootView) {
        // Looks up a view in the host activity, so the activity's layout must contain this id.
        mAlpha = getActivity().findViewById(R.id.fp_fppphone_patrol_main_alpha);
        //初始化EventBus
        EventBus.getDefault().register(this);
        //初始化Handle
        mMyHandler = new Handler();
        //初始化task list列表
        mAdapter = new TaskListAdapter();
        //添加footerView（64dp）
        View footView = new View(getContext());
        // A blank footer 64dp tall that leaves empty space below the last task.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(), 64));
        footView.setLayoutParams(layoutParams);
        mAdapter.setFooterView(footView);
        mRvRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvRecyclerView.setAdapter(mAdapter);

        //初始化下拉刷新
        mRlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //重新刷新列表数据
                refreshList(1);
                // Drops any timeout left from an earlier pull, so only the newest one runs. After
                // 3000 ms it stops the spinners even if no reply has arrived. This matters because
                // getTodayTaskListSuccess stops them only when rows come back, not on an empty
                // reply.
                mMyHandler.removeCallbacksAndMessages(null);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRlRefresh.finishRefresh();
                        mRlRefresh.finishRefreshLoadMore();
                    }
                }, 3000L);
            }
        });

        //第一次进入先调接口请求今日任务列表
        refreshList(1);
        // Called after the adapter exists, because the listener is attached to it.
        initListener();
    }

    @Override
    protected void setupActivityComponent(AppComponent patrolAppComponent) {
        // Builds the component and injects mPresenter. TodayTaskModule gets this fragment as the
        // view the presenter reports back to.
        DaggerTodayTaskComponent.builder()
                .appComponent(patrolAppComponent)
                .todayTaskModule(new TodayTaskModule(this))
                .build().inject(this);
    }

    private void initListener() {
        // One child-click listener serves every row and dispatches on the id of the clicked view.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //获取当前点击的任务
                TaskListResponse.RowsBean data = mAdapter.getItem(position);
                int clickId = view.getId();
                // Tapping the row body opens PatrolPointActivity with this task's details.
                if (clickId == R.id.fl_fp_fppphone_item_task_list) {
                    Bundle bundle = new Bundle();
                    bundle.putString("patrol_task_id", data.getId());
                    bundle.putString("patrol_username", data.getPatrolUserId());
                    bundle.putString("patrol_realname", data.getPatrolUserName());
                    bundle.putString("patrol_date", TimeUtil.getPatrolTime(data.getPlanPeriod(), data.getTaskStartTime(), data.getTaskEndTime()));
                    bundle.putInt("patrol_param2", data.getFinishedPointCount());
                    // The real task state is passed only when the current user is the task's
                    // patroller. Anyone else gets -1.
                    if (data.getPatrolUserId().equals(CacheDataManager.getUserId())) {
                        bundle.putInt("patrol_task_status", data.getState());
                    } else {
                        bundle.putInt("patrol_task_status", -1);
                    }
                    // param1 is 1 for tasks in state 1 and 2 for tasks in any other state.
                    if (data.getState() == 1) {
                        bundle.putInt("patrol_param1", 1);
                    } else {
                        bundle.putInt("patrol_param1", 2);
                    }
                    JumpUtil.overlay(getActivity(), PatrolPointActivity.class, bundle);
                } else if (clickId == R.id.iv_fp_fppphone_item_task_list_change_person) {
                    // The task id is kept for changePatrolPersonSuccess after the candidate list
                    // loads.
                    mCurTaskIndex = position;
                    // Only the candidate list is requested here. The popup and the reassignment
                    // follow in getPatrolPersonListSuccess.
                    mCurHandleTaskId = data.getId();
                    mPresenter.getPatrolPersonList(mCurHandleTaskId);
                } else if (clickId == R.id.tv_fp_fppphone_item_task_list_handle) {
                    // Refuses to start a task in state 2 while the adapter says a task of the same
                    // period is already started. For example, a daily task (period 1) while
                    // isNowStartDay is true shows the toast and sends nothing. A monthly task is
                    // checked against isNowStartMonth instead.
                    if (2 == data.getState() && ((data.getPlanPeriod() == 1 && mAdapter.isNowStartDay()) || (data.getPlanPeriod() == 2 && mAdapter.isNowStartMonth()))) {
                        HuiToast.showToast(getContext(), getString(R.string.fp_fppphone_patrol_main_first_end_same_type_task));
                    } else {
                        hanldePatrolTask(data);
                    }
                }
            }
        });
    }

    /**
     * A task in state 3 goes to the end flow, which syncs the cache first. A task in state 2 is
     * started at once. A task in any other state is ignored.
     */
    private void hanldePatrolTask(TaskListResponse.RowsBean data) {
        if (3 == data.getState()) {
            //结束任务
            mCurHandleType = 1;
            mCurHandleTaskId = data.getId();
            // Runs asynchronously. The end request is sent from its allFinish callback, not here.
            syncCacheData(data);
            // Uses the counts as they stood at the click, not the cached count read after the
            // sync.
            mCurTaskResult = getCurTaskResult(data.getFinishedPointCount(), data.getTotalPointCount(), data.getTaskEndTime());
        } else if (2 == data.getState()) {
            //开始任务
            mCurHandleType = 3;
            mCurHandleTaskId = data.getId();
            mCurPatrolUserName = data.getPatrolUserId();
            mCurPatrolRealName = data.getPatrolUserName();
            mCurHandleFinishNum = data.getFinishedPointCount();
            mCurTaskType = data.getPlanPeriod();
            mCurHandleStartTime = data.getTaskStartTime();
            mCurHandleEndTime = data.getTaskEndTime();
            // On success, handlePatrolTaskSuccess reads the fields stored just above.
            mPresenter.handlePatrolTask(data.getId(), mCurHandleType);
        }
    }
    /**
     * 获取当前任务的结果；1：准时；2：逾期；3：未完成
     */
    private int getCurTaskResult(int finishNum, int totalNum, String endTime) {
        // Example: 8 of 10 points gives 3. 10 of 10 before the end time gives 1. 10 of 10 at or
        // after the end time gives 2, because before() is false when the two times are equal.
        if (finishNum < totalNum) {
            return 3;
        }
        Date cur = new Date();
        Date end = DateUtil.strToDate(endTime);
        if (cur.before(end)) {
            return 1;
        } else {
            return 2;
        }
    }
    /**
     * 同步当前任务的缓存数据
     */
    private void syncCacheData(TaskListResponse.RowsBean data) {
        // Every exit path below dismisses this loading indicator: allFinish, fail, and the no-user
        // branch.
        showLoading();
        final PointCacheSyncUtil cacheSyncUtil = new PointCacheSyncUtil(getContext());
        String userId = CacheDataManager.getUserId();
        if (!StringUtil.isEmpty(userId)) {
            cacheSyncUtil.syncTask(userId, data.getId(), new PointCacheSyncUtil.SyncProgress() {
                @Override
                public void syncProgress(int finish, int total) {

                }

                @Override
                public void allFinish() {
                    dismissLoading();
                    // Reads the cached row after the sync. With no row, the server count is used
                    // and mCurHandleId stays 0, so handlePatrolTaskSuccess deletes nothing.
                    TaskPointLitePalBean taskCache = DBManager.getInstance().findTaskById(data.getId());
                    int finishNum;
                    if (taskCache == null) {
                        finishNum = data.getFinishedPointCount();
                        mCurHandleId = 0;
                    } else {
                        finishNum = taskCache.getTaskFinish();
                        mCurHandleId = taskCache.getId();
                    }
                    // An incomplete task needs confirmation. For example, 7 of 10 points shows the
                    // dialog, while 10 of 10 ends straight away.
                    if (finishNum < data.getTotalPointCount()) {
                        //弹框询问用户
                        //初始化AlterDialog
                        final HuiModalDialog huiModalDialog = new HuiModalDialog.Build(getContext())
                                .setContentText(getString(R.string.fp_fppphone_patrol_main_dialog_desc_unfinish))
                                .setButtonText(getString(R.string.fp_fppphone_cancel), getString(R.string.fp_fppphone_submit))
                                .setButtonTextColor(getResources().getColor(R.color.fp_fppphone_color_alpha_70_black), getResources().getColor(R.color.fp_fppphone_color_main))
                                .setDialogInputVisible(false)
                                .build();
                        huiModalDialog.show();
                        huiModalDialog.setOnButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //cancel
                                huiModalDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            // Confirming sends the same end request as the complete case below.
                            // Cancelling sends nothing.
                            @Override
                            public void onClick(View view) {
                                //submit
                                huiModalDialog.dismiss();
                                //调用接口结束任务
                                mPresenter.handlePatrolTask(data.getId(), mCurHandleType);
                            }
                        });
                    } else {
                        mPresenter.handlePatrolTask(data.getId(), mCurHandleType);
                    }
                }

                @Override
                public void fail(String msg) {
                    // On a sync failure the task isn't ended. Only the message is shown.
                    dismissLoading();
                    HuiToast.showToast(getContext(), msg);
                }
            });
        } else {
            // With no logged-in user id, the sync and the end request are both skipped.
            dismissLoading();
            HuiToast.showToast(getContext(), getString(R.string.fp_fppphone_no_login));
        }
    }
    /**
     * 刷新列表数据
     */
    private void refreshList(int pageIndex) {
        // Always sends the current filters. Every caller in this fragment passes page 1.
        mPresenter.getTodayTaskList(pageIndex, Cons.PAGE_SIZE, mFilterStatus, mFilterPerson);
    }
    @Override
    public void onResume() {
        // Overwrites the finished count of tasks in progress (state 3) with the local cache, so
        // points recorded since the last load show up without a reload.
        super.onResume();
        //用本地缓存更新进行中任务的已完成点位数量
        for (TaskListResponse.RowsBean item : mAdapter.getData()) {
            if (item.getState() == 3) {
                TaskPointLitePalBean taskCache = DBManager.getInstance().findTaskById(item.getId());
                if (taskCache != null) {
                    item.setFinishedPointCount(taskCache.getTaskFinish());
                }
            }
        }
        mAdapter.notifyDataSetChanged();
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
        // Unregistering pairs with the register call in init. Clearing the handler stops a pending
        // refresh timeout from running after destroy.
        super.onDestroy();
        //取消EventBus注册
        EventBus.getDefault().unregister(this);
        mMyHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void getTodayTaskListSuccess(TaskListResponse response) {
        // An empty reply for a later page only ends load-more and keeps the rows already shown. An
        // empty first page, or a null response, switches to the base class's layout for code 3.
        if (response == null || response.getRows() == null || response.getRows().size() == 0) {
            if (response != null && response.getPage() > 1) {
                mAdapter.loadMoreEnd();
            } else {
                showEmptyLayout(3);
            }
        } else {
            showEmptyLayout(4);
            // Page 1 replaces the list, so a refresh or a filter change drops the old rows. Later
            // pages are appended.
            if (response.getPage() == 1) {
                mAdapter.setNewData(response.getRows());
            } else {
                mAdapter.addData(response.getRows());
            }
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
            // Example: page 2 of 5 keeps load-more on, and the next request asks for page 3. Page
            // 5 of 5 turns load-more off and shows its end.
            mPageIndex = response.getPage();
            if (mPageIndex < response.getTotalPage() && response.getRows() != null) {
                //还有更多数据
                mAdapter.setOnLoadMoreListener(this, mRvRecyclerView);
            } else {
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreEnd();
            }
            // Stops both spinners when rows arrive. The handler timeout covers every other case.
            mRlRefresh.finishRefresh();
            mRlRefresh.finishRefreshLoadMore();
        }
    }

    /**
     * Start branch: posts status 3 and opens the point screen with the stored fields. End branch:
     * posts status 1 with the result, then deletes the cached row. Either post also reaches this
     * fragment's onEvent, which reloads page 1.
     */
    @Override
    public void handlePatrolTaskSuccess() {
        //成功之后要给个反馈
        if (3 == mCurHandleType) {
            //发送任务更新的EventBus
            TaskHandleEvent event = new TaskHandleEvent();
            event.setTaskId(mCurHandleTaskId);
            event.setTaskStatus(3);
            EventBus.getDefault().post(event);

            Bundle bundle = new Bundle();
            bundle.putString("patrol_task_id", mCurHandleTaskId);
            bundle.putString("patrol_username", mCurPatrolUserName);
            bundle.putString("patrol_realname", mCurPatrolRealName);
            bundle.putString("patrol_date", TimeUtil.getPatrolTime(mCurTaskType, mCurHandleStartTime, mCurHandleEndTime));
            bundle.putInt("patrol_param2", mCurHandleFinishNum);
            bundle.putInt("patrol_param1", 2);
            bundle.putInt("patrol_task_status", mCurHandleType);
            JumpUtil.overlay(getActivity(), PatrolPointActivity.class, bundle);
        } else {
            // Clears the flags that the click guard checks, so another task of the same period can
            // be started.
            mAdapter.setNowStartDay(false);
            mAdapter.setNowStartMonth(false);
            //发送EventBus
            final TaskHandleEvent event = new TaskHandleEvent();
            event.setTaskId(mCurHandleTaskId);
            event.setTaskStatus(1);
            event.setTaskResult(mCurTaskResult);
            EventBus.getDefault().post(event);
            // 0 means allFinish found no cached row for the task.
            if (mCurHandleId != 0) {
                DBManager.getInstance().deleteTaskPoint(mCurHandleId);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Reuses the filters from the last refresh, so later pages match page 1.
        mPresenter.getTodayTaskList(mPageIndex + 1, Cons.PAGE_SIZE, mFilterStatus, mFilterPerson);
    }

    /**
     * Replaces both filters and reloads from page 1. filterPerson must be non-null, because the
     * log line calls toString on it.
     */
    public void refreshDataByFilter(int filterStatus, List<String> filterPerson) {
        LogUtil.e("getDataByFilter TodayTaskFragment filterStatus = " + filterStatus + "filterPerson = " + filterPerson.toString());
        mFilterStatus = filterStatus;
        mFilterPerson = filterPerson;
        refreshList(1);
    }
    /**
     * 显示更换巡逻人的弹框
     * @param data 可选的巡逻人员列表
     */
    private void showChangePatrolPopup(final List<PatrolPersonResponse> data) {
        // Hides the keyboard before the popup covers the bottom of the screen.
        KeyboardUtil.hideSoftInput(getActivity());
        //初始化下拉框
        ListDropUpPopup mListDropPopup = new ListDropUpPopup<>(getContext(), data);
        // Restores full opacity however the popup closes, balancing the dim applied after
        // showAtLocation.
        mListDropPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mListDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                //选定新的巡逻人之后要调用接口重新分配任务
                mCurPatrolUserName = data.get(position).getUserName();
                mCurPatrolRealName = data.get(position).getRealName();
                mPresenter.changePatrolPerson(mCurHandleTaskId, mCurPatrolUserName);
            }
        });
        // Anchored to the list and pinned to the bottom centre. The window is then dimmed to 0.6.
        mListDropPopup.showAtLocation(mRvRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.6f);
    }
    /**
     * 背景半透明
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 1 is opaque and 0.6 is dimmed.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void getPatrolPersonListSuccess(List<PatrolPersonResponse> responses) {
        // A null or empty list shows a toast and no popup.
        if (responses == null || responses.size() == 0) {
            HuiToast.showToast(getContext(), getString(R.string.fp_fppphone_patrol_person_get_fail));
        } else {
            showChangePatrolPopup(responses);
        }
    }

    @Override
    public void changePatrolPersonSuccess() {
        HuiToast.showToast(getContext(), getString(R.string.fp_fppphone_change_patrol_person_success));
        // Updates in place the row whose id matches the task being changed.
        for (TaskListResponse.RowsBean temp : mAdapter.getData()) {
            // The user name goes into the id field and the real name into the name field, matching
            // how the row click reads them into the bundle.
            if (mCurHandleTaskId.equals(temp.getId())) {
                temp.setPatrolUserName(mCurPatrolRealName);
                temp.setPatrolUserId(mCurPatrolUserName);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread, so the list reload is safe to run from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskHandleEvent event) {
        LogUtil.e("jake TodayTaskFragment TaskHandleEvent 1");
        //监听到任务变更事件的EventBus消息之后要将列表刷新一下
        refreshList(1);
    }
}
