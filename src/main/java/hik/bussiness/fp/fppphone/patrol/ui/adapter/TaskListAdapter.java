/*
 * Binds patrol task rows into list items, showing the time, plan name, patrol user, progress,
 * status and result, and choosing the action the handle button offers. For the current user's own
 * tasks, rows in state 3 set a flag for their plan period and get handle status 1, and rows in
 * state 1 get handle status 4. Other states get handle status 2 once the start is within ten
 * minutes and no task of the same period is in progress; otherwise they get a TimeCount countdown
 * stored as the button's tag. The period flags persist across binds, and the fragment reads them
 * before it starts a task.
 */
package hik.bussiness.fp.fppphone.patrol.ui.adapter;

import android.view.View;
import android.widget.TextView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.common.util.DisplayUtil;
import hik.bussiness.fp.fppphone.common.util.TimeCount;
import hik.bussiness.fp.fppphone.common.util.TimeUtil;
import hik.bussiness.fp.fppphone.patrol.data.CacheDataManager;
import hik.bussiness.fp.fppphone.patrol.data.DBManager;
import hik.bussiness.fp.fppphone.patrol.data.bean.TaskPointLitePalBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.TaskListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;
import hik.common.fp.basekit.utils.DateUtil;

import java.util.Date;

public class TaskListAdapter extends BaseQuickAdapter<TaskListResponse.RowsBean, BaseViewHolder> {
    /**
     * Ten minutes in milliseconds (600000). It is taken off the delay to the task start, so the
     * countdown ends ten minutes before the task begins.
     */
    private final static long START_TIME = 10 * 60 * 1000;
    //判断当前是否已经存在巡更中的日常/月常任务
    private boolean isNowStartMonth = false;
    /**
     * Only convert() sets these to true, as rows in state 3 are bound. Only the setters clear
     * them; pending rows also look through the list for an in-progress row of the same period.
     */
    private boolean isNowStartDay = false;

    public TaskListAdapter() {
        super(R.layout.fp_fppphone_item_task_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListResponse.RowsBean item) {
        // Progress shows the larger of the server count and the locally cached count. For example,
        // server 3 and cache 5 show "5/total"; with no cache row, the server count is used as is.
        TaskPointLitePalBean taskCache = DBManager.getInstance().findTaskById(item.getId());
        int finishedPointCount = item.getFinishedPointCount();
        if (taskCache != null) {
            finishedPointCount = item.getFinishedPointCount() >= taskCache.getTaskFinish() ? item.getFinishedPointCount() : taskCache.getTaskFinish();
        }
        helper.setText(R.id.tv_fp_fppphone_item_task_list_time, TimeUtil.getPatrolTime(item.getPlanPeriod(), item.getTaskStartTime(), item.getTaskEndTime()))
                .setText(R.id.tv_fp_fppphone_item_task_list_title, item.getPlanName())
                .setText(R.id.tv_fp_fppphone_item_task_list_person, DisplayUtil.showPatrolUser(item.getPatrolUserId(), item.getPatrolUserName()))
                .setText(R.id.tv_fp_fppphone_item_task_list_progress, finishedPointCount + "/" + item.getTotalPointCount());
        final TextView mTvStatus = helper.getView(R.id.tv_fp_fppphone_item_task_list_status);
        final TextView mTvResult = helper.getView(R.id.tv_fp_fppphone_item_task_list_result);
        final TextView mTvHandle = helper.getView(R.id.tv_fp_fppphone_item_task_list_handle);
        // A rebound or recycled row stops the countdown it started for the task it showed before.
        if (mTvHandle.getTag() instanceof TimeCount) {
            ((TimeCount) mTvHandle.getTag()).cancle();
        }
        DisplayUtil.showTaskStatus(mContext, item.getState(), mTvStatus);
        DisplayUtil.showTaskResult(mContext, item.getResultState(), mTvResult);
        if (!CacheDataManager.isPatrolConfig()) {
            //无巡更配置权限时变更巡更人按钮隐藏
            helper.getView(R.id.iv_fp_fppphone_item_task_list_change_person).setVisibility(View.GONE);
        } else {
            //只有待巡更状态，可以变更巡更人
            if (item.getState() == 2) {
                helper.getView(R.id.iv_fp_fppphone_item_task_list_change_person).setVisibility(View.VISIBLE);
                // Registers the icon with the adapter's child-click listener, which the fragment
                // handles by requesting the person list.
                helper.addOnClickListener(R.id.iv_fp_fppphone_item_task_list_change_person);
            } else {
                helper.getView(R.id.iv_fp_fppphone_item_task_list_change_person).setVisibility(View.GONE);
            }
        }
        // Compares against the cached id of the logged-in user; only matching rows get the handle
        // button.
        if (item.getPatrolUserId().equals(CacheDataManager.getUserId())) {
            //当前任务执行人是自己显示按钮
            mTvHandle.setVisibility(View.VISIBLE);
            helper.getView(R.id.view_split_line).setVisibility(View.VISIBLE);
            //巡更中、已完成的任务可以进行进度查看
            if (item.getState() == 3 || item.getState() == 1) {
                helper.addOnClickListener(R.id.fl_fp_fppphone_item_task_list);
                //只有巡更中的任务可以结束巡更
                if (item.getState() == 3) {
                    // Period 1 is treated as daily and period 2 as monthly; any other period sets
                    // neither flag.
                    if (item.getPlanPeriod() == 1) {
                        isNowStartDay = true;
                    } else if (item.getPlanPeriod() == 2) {
                        isNowStartMonth = true;
                    }
                    helper.addOnClickListener(R.id.tv_fp_fppphone_item_task_list_handle);
                    // Handle status 1 marks an in-progress row and 4 a finished one;
                    // showTaskHandle renders the button from this value.
                    item.setHandleStatus(1);
                } else {
                    item.setHandleStatus(4);
                }
            } else {
                //其他状态的任务设置开始巡更时间提示
                Date statrTime = DateUtil.strToDate(item.getTaskStartTime());
                Date curDate = new Date(System.currentTimeMillis());
                // Milliseconds left until ten minutes before the start. For a start at 10:30 and a
                // time of 10:15, this is 15 min − 10 min = 300000 ms, so a countdown runs. At
                // 10:25 it is −300000, which is below 1000, so the row can be started.
                long timeFuture = statrTime.getTime() - curDate.getTime() - START_TIME;
                //当前时间在任务开始前10分钟内 且当前没有执行相同类型的任务
                if (timeFuture < 1000 && (item.getPlanPeriod() == 2 ? !(isNowStartMonth || hasRunningTask(2)) : !(isNowStartDay || hasRunningTask(1)))) {
                    item.setHandleStatus(2);
                } else {
                    // Storing the countdown as the tag lets the next bind of this view cancel it,
                    // so a recycled row never runs two timers.
                    mTvHandle.setTag(new TimeCount(mContext, mTvHandle, timeFuture, 1000L).start());
                }
                helper.addOnClickListener(R.id.tv_fp_fppphone_item_task_list_handle);
                // The row frame is made non-clickable, so only the handle button reacts for these
                // states.
                helper.getView(R.id.fl_fp_fppphone_item_task_list).setClickable(false);
            }
            DisplayUtil.showTaskHandle(mContext, item.getHandleStatus(), mTvHandle);
        } else {
            helper.getView(R.id.view_split_line).setVisibility(View.GONE);
            mTvHandle.setVisibility(View.GONE);
            // Rows of other users have no handle button; a tap on the whole row opens the task
            // detail.
            helper.addOnClickListener(R.id.fl_fp_fppphone_item_task_list);
        }
    }

    /**
     * Returns true at the first loaded row in state 3 with the given period that belongs to the
     * current user. An empty list gives false.
     */
    private boolean hasRunningTask(int planPeriod) {
        for (TaskListResponse.RowsBean row : getData()) {
            if (row.getState() == 3 && row.getPlanPeriod() == planPeriod
                    && row.getPatrolUserId().equals(CacheDataManager.getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The fragment reads both flags to refuse starting a second task of the same period.
     */
    public boolean isNowStartMonth() {
        return isNowStartMonth;
    }

    public boolean isNowStartDay() {
        return isNowStartDay;
    }

    /**
     * The fragment clears both flags after a task has ended, so pending rows become startable on
     * the next bind.
     */
    public void setNowStartMonth(boolean nowStartMonth) {
        isNowStartMonth = nowStartMonth;
    }

    public void setNowStartDay(boolean nowStartDay) {
        isNowStartDay = nowStartDay;
    }
}
