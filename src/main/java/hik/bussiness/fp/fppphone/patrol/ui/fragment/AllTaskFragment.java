/*
 * Shows a paged, filterable list of all patrol tasks with pull-to-refresh and load-more. The
 * current user can start or end their own tasks and reassign pending ones. Requests go through the
 * presenter, and replies arrive in the view callbacks. Because replies are asynchronous, the
 * clicked task's details are stored in the mCur* fields before each request and read back in the
 * callbacks, so only one operation is tracked at a time. Ending a task first syncs locally cached
 * points and asks for confirmation when points are missing. After a start or an end, a
 * TaskHandleEvent is posted on EventBus; this fragment also subscribes to it and reloads page 1.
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
import hik.bussiness.fp.fppphone.patrol.di.component.DaggerAllTaskComponent;
import hik.bussiness.fp.fppphone.patrol.di.module.AllTaskModule;
import hik.bussiness.fp.fppphone.patrol.presenter.AllTaskPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IAllTaskContract;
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

public class AllTaskFragment extends PatrolBaseFragment<AllTaskPresenter> implements IAllTaskContract.IAllTaskView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.rl_refresh)
    MaterialRefreshLayout mRlRefresh;
    @BindView(R2.id.rvRecyclerView)
    RecyclerView mRvRecyclerView;

    private TaskListAdapter mAdapter;
    /**
     * The last page loaded, which is set from the response; load-more asks for the page after it.
     */
    private int mPageIndex = 0;
    /**
     * The status filter passed to the presenter; it is −1 until refreshDataByFilter sets it.
     */
    private int mFilterStatus = -1;
    private List<String> mFilterPerson = null;
    private Handler mMyHandler;
    private String mCurHandleTaskId;//当天当前操作的任务id
    /**
     * 1 means end and 3 means start; handlePatrolTaskSuccess treats any value other than 3 as an
     * end.
     */
    private int mCurHandleType;//当前操作结束/开始巡更
    private String mCurPatrolUserName;//当前正在操作的巡更人的id
    private String mCurPatrolRealName;//当前正在操作的巡更人的真名
    private int mCurTaskIndex;//当天当前操作的任务的index
    private int mCurHandleFinishNum;//当天当前操作的任务的已巡点数量
    private String mCurHandleStartTime;//当天当前操作的任务的开始时间
    private String mCurHandleEndTime;//当天当前操作的任务的结束时间
    private int mCurTaskType;//当天当前操作的任务类型
    /**
     * Set from the cached task in syncCacheData, or reset to 0 when none exists; used to delete the cached points once
     * the task has ended.
     */
    private int mCurHandleId;//当前结束的条目id
    /**
     * Holds 1, 2 or 3 from getCurTaskResult and is sent with the end event.
     */
    private int mCurTaskResult;//当前操作任务的结果

    public static AllTaskFragment newInstance() {
        return new AllTaskFragment();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_fragment_all_task;
    }

    @Override
    protected void init(View view) {
        EventBus.getDefault().register(this);
        // The Handler only carries the delayed stop of the refresh spinner; it is cleared on each
        // pull and in onDestroy.
        mMyHandler = new Handler();
        mAdapter = new TaskListAdapter();
        // A blank 64 dp footer leaves space below the last row.
        View footView = new View(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(), 64.0F));
        footView.setLayoutParams(layoutParams);
        mAdapter.setFooterView(footView);
        mRvRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvRecyclerView.setAdapter(mAdapter);
        // The refresh layout's own load-more is turned off; paging uses the adapter's load-more
        // instead.
        mRlRefresh.setLoadMore(false);
        mRlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                refreshList(1);
                // Dropping earlier posts keeps a single 3 s timeout, so repeated pulls do not
                // stack. The timeout stops the spinner even if no reply arrives; a successful
                // reply stops it sooner.
                mMyHandler.removeCallbacksAndMessages(null);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRlRefresh.finishRefresh();
                        mRlRefresh.finishRefreshLoadMore();
                    }
                }, 3000);
            }
        });
        refreshList(1);
        initListener();
    }

    @Override
    protected void setupActivityComponent(AppComponent patrolAppComponent) {
        DaggerAllTaskComponent.builder()
                .appComponent(patrolAppComponent)
                .allTaskModule(new AllTaskModule(this))
                .build()
                .inject(this);
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // i is the adapter position of the clicked row; its view id picks the action
                // below.
                final TaskListResponse.RowsBean data = mAdapter.getItem(i);
                int clickId = view.getId();
                if (clickId == R.id.fl_fp_fppphone_item_task_list) {//整个任务条目单独处理，点击跳转
                    Bundle bundle = new Bundle();
                    bundle.putString("patrol_task_id", data.getId());
                    bundle.putString("patrol_username", data.getPatrolUserId());
                    bundle.putString("patrol_realname", data.getPatrolUserName());
                    bundle.putString("patrol_date", TimeUtil.getPatrolTime(data.getPlanPeriod(), data.getTaskStartTime(), data.getTaskEndTime()));
                    bundle.putInt("patrol_param2", data.getFinishedPointCount());
                    //传递任务的状态，-1代表其他巡更人
                    if (data.getPatrolUserId().equals(CacheDataManager.getUserId())) {
                        bundle.putInt("patrol_task_status", data.getState());
                    } else {
                        bundle.putInt("patrol_task_status", -1);
                    }
                    //patrol_param1：已完成的任务为1，其他为2
                    if (data.getState() == 1) {
                        bundle.putInt("patrol_param1", 1);
                    } else {
                        bundle.putInt("patrol_param1", 2);
                    }
                    JumpUtil.overlay(getActivity(), PatrolPointActivity.class, bundle);
                } else if (clickId == R.id.iv_fp_fppphone_item_task_list_change_person) {
                    // Kept for the asynchronous replies: the person list callback and
                    // changePatrolPersonSuccess use the id.
                    mCurTaskIndex = i;
                    mCurHandleTaskId = data.getId();
                    //获取巡更人员列表
                    mPresenter.getPatrolPersonList(mCurHandleTaskId);
                } else if (clickId == R.id.tv_fp_fppphone_item_task_list_handle) {
                    // Only a pending row is blocked, and only by the adapter's period flags. A row
                    // in state 3 always falls through to be ended.
                    if (2 == data.getState() && (
                            //当前操作的任务是日常任务且执行人当前存在日常任务的巡更中任务
                            (data.getPlanPeriod() == 1 && mAdapter.isNowStartDay()) ||
                                    //当前任务是月常任务且当前巡更人存在月常任务的巡更中任务
                                    (data.getPlanPeriod() == 2 && mAdapter.isNowStartMonth()))) {
                        HuiToast.showToast(getContext(), getString(R.string.fp_fppphone_patrol_main_first_end_same_type_task));
                    } else {
                        //结束/开始巡更任务
                        hanldePatrolTask(data);
                    }
                }
            }
        });
    }

    /**
     * State 3 ends the task: it stores the id, syncs the cache and computes the result. State 2
     * starts the task: it stores the row details that handlePatrolTaskSuccess needs to open the
     * point page, then sends the request. Other states do nothing.
     */
    private void hanldePatrolTask(TaskListResponse.RowsBean data) {
        if (3 == data.getState()) {
            mCurHandleType = 1;//结束任务
            mCurHandleTaskId = data.getId();
            //开始结束巡更，先进行一次缓存同步
            syncCacheData(data);
            // This uses the row's finished count, which onResume may already have replaced with
            // the cached count.
            mCurTaskResult = getCurTaskResult(data.getFinishedPointCount(), data.getTotalPointCount(), data.getTaskEndTime());
        } else if (2 == data.getState()) {
            mCurHandleType = 3;
            mCurHandleTaskId = data.getId();
            mCurPatrolRealName = data.getPatrolUserName();
            mCurPatrolUserName = data.getPatrolUserId();
            mCurHandleFinishNum = data.getFinishedPointCount();
            mCurTaskType = data.getPlanPeriod();
            mCurHandleStartTime = data.getTaskStartTime();
            mCurHandleEndTime = data.getTaskEndTime();
            mPresenter.handlePatrolTask(data.getId(), mCurHandleType);
        }
    }

    /**
     * Returns 3 while points are missing. When all points are done, it returns 1 if now is before
     * the end time and 2 otherwise. For example, 8/10 gives 3; 10/10 with an end at 18:00 gives 1
     * at 17:00 and 2 at 19:00; an equal time gives 2.
     */
    private int getCurTaskResult(int finishNum, int totalNum, String endTime) {
        if (finishNum < totalNum) {
            return 3;
        } else {
            Date cur = new Date();
            Date end = DateUtil.strToDate(endTime);
            if (cur.before(end)) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    /**
     * Shows loading and uploads the task's cached points for the logged-in user. On allFinish it
     * takes the finished count and the cache row id from the local DB, then sends the end request,
     * either directly or after confirmation. A failure or an empty user id hides loading and shows
     * a toast without ending the task.
     */
    private void syncCacheData(final TaskListResponse.RowsBean data) {
        showLoading();
        PointCacheSyncUtil cacheSyncUtil = new PointCacheSyncUtil(getContext());
        String userId = CacheDataManager.getUserId();
        if (!StringUtil.isEmpty(userId)) {
            cacheSyncUtil.syncTask(userId, data.getId(), new PointCacheSyncUtil.SyncProgress() {
                @Override
                public void syncProgress(int finish, int total) {

                }

                @Override
                public void allFinish() {
                    dismissLoading();
                    TaskPointLitePalBean taskCache = DBManager.getInstance().findTaskById(data.getId());
                    int finishNum;
                    if (taskCache == null) {
                        finishNum = data.getFinishedPointCount();
                        mCurHandleId = 0;
                    } else {
                        finishNum = taskCache.getTaskFinish();
                        mCurHandleId = taskCache.getId();
                    }
                    //结束巡更弹出的确认框
                    if (finishNum < data.getTotalPointCount()) {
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
                                huiModalDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                huiModalDialog.dismiss();
                                mPresenter.handlePatrolTask(data.getId(), mCurHandleType);
                            }
                        });
                    } else {
                        mPresenter.handlePatrolTask(data.getId(), mCurHandleType);
                    }
                }

                @Override
                public void fail(String errMsg) {
                    dismissLoading();
                    HuiToast.showToast(getContext(), errMsg);
                }
            });
        } else {
            dismissLoading();
            HuiToast.showToast(getContext(), getString(R.string.fp_fppphone_no_login));
        }
    }

    /**
     * Reloads with the current filters and the shared page size.
     */
    private void refreshList(int pageIndex) {
        mPresenter.getAllTaskList(pageIndex, Cons.PAGE_SIZE, mFilterStatus, mFilterPerson);
    }

    @Override
    public void onResume() {
        super.onResume();
        //用本地缓存的已巡点数更新巡更中任务的进度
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
        super.onDestroy();
        // This pairs with the register call in init.
        EventBus.getDefault().unregister(this);
        // Removes any pending spinner stop so it cannot run after the fragment is destroyed.
        mMyHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void getAllTaskListSuccess(TaskListResponse response) {
        // An empty later page ends load-more and keeps the loaded rows; any other empty response
        // shows empty layout 3.
        if (response == null || response.getRows() == null || response.getRows().size() == 0) {
            if (response != null && response.getPage() > 1) {
                mAdapter.loadMoreEnd();
            } else {
                showEmptyLayout(3);
            }
        } else {
            showEmptyLayout(4);
            // Page 1 replaces the list; later pages append to it.
            if (response.getPage() == 1) {
                mAdapter.setNewData(response.getRows());
            } else {
                mAdapter.addData(response.getRows());
            }
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
            mPageIndex = response.getPage();
            // Load-more stops once the loaded page reaches the total. For example, page 2 of 2
            // disables it, while page 1 of 3 registers this fragment so that scrolling calls
            // onLoadMoreRequested.
            if (mPageIndex >= response.getTotalPage() || response.getRows() == null) {
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.setOnLoadMoreListener(this, mRvRecyclerView);
            }
            mRlRefresh.finishRefresh();
            mRlRefresh.finishRefreshLoadMore();
        }
    }

    @Override
    public void handlePatrolTaskSuccess() {
        // After a start, it posts status 3 and opens the point page with the details stored in
        // hanldePatrolTask. The bundle uses param1 2 and a task status of 3.
        if (3 == mCurHandleType) {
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
            //结束巡更任务
            mAdapter.setNowStartDay(false);
            mAdapter.setNowStartMonth(false);
            TaskHandleEvent event = new TaskHandleEvent();
            event.setTaskId(mCurHandleTaskId);
            event.setTaskStatus(1);
            event.setTaskResult(mCurTaskResult);
            EventBus.getDefault().post(event);
            // Removes the cached points by the id found in syncCacheData; the id is 0 when the
            // task had no cache.
            DBManager.getInstance().deleteTaskPoint(mCurHandleId);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one loaded, with the same filters.
        mPresenter.getAllTaskList(mPageIndex + 1, Cons.PAGE_SIZE, mFilterStatus, mFilterPerson);
    }

    /**
     * Stores the filters so that later pages use them too, then reloads page 1. filterPerson must
     * be non-null, because the log line calls toString on it.
     */
    public void refreshDataByFilter(int filterStatus, List<String> filterPerson) {
        LogUtil.e("getDataByFilter AllTaskFragment filterStatus = " + filterStatus
                + "filterPerson = " + filterPerson.toString());
        mFilterStatus = filterStatus;
        mFilterPerson = filterPerson;
        refreshList(1);
    }

    /**
     * Hides the keyboard, shows the person list at the bottom and dims the window to 0.6;
     * dismissing the list restores full alpha. Picking a person stores the name and real name,
     * then requests the change for mCurHandleTaskId.
     */
    private void showChangePatrolPopup(final List<PatrolPersonResponse> data) {
        //隐藏键盘
        KeyboardUtil.hideSoftInput(getActivity());
        ListDropUpPopup mListDropPopup = new ListDropUpPopup<>(getContext(), data);
        mListDropPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mListDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                mCurPatrolUserName = data.get(i).getUserName();
                mCurPatrolRealName = data.get(i).getRealName();
                mPresenter.changePatrolPerson(mCurHandleTaskId, mCurPatrolUserName);
            }
        });
        mListDropPopup.showAtLocation(mRvRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.6f);
    }


    private void backgroundAlpha(float f) {
        // Sets the alpha of the whole host window, which is what dims the screen behind the popup.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = f;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void getPatrolPersonListSuccess(List<PatrolPersonResponse> responses) {
        // A null or empty list shows a failure toast instead of the popup.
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
            // The new person comes from the popup choice, and the row changes locally without a
            // reload. mCurPatrolUserName is written as the patrol user id.
            if (mCurHandleTaskId.equals(temp.getId())) {
                temp.setPatrolUserName(mCurPatrolRealName);
                temp.setPatrolUserId(mCurPatrolUserName);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 任务操作后刷新任务列表
     *
     * @param event 操作事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskHandleEvent event) {
        // Runs on the main thread for every TaskHandleEvent, including those this fragment posts
        // itself, and reloads page 1 with the current filters.
        LogUtil.e("kim AllTaskFragment TaskHandleEvent 1");
        refreshList(1);
    }
}
