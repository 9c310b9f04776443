/*
 * Event carrying a task's id, new status and result after the task is started or ended; it exposes
 * setters only.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.eventbus;

/**
 * 任务开始/结束后发出; taskStatus 3 巡更中, 1 已结束; taskResult 1 准时, 2 逾期, 3 未完成
 */
public class TaskHandleEvent {
    private String taskId;
    private int taskStatus;
    private int taskResult;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskResult(int taskResult) {
        this.taskResult = taskResult;
    }
}
