/*
 * Request body that changes a task's status: 3 starts the task and 1 ends it.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.request;

/**
 * 更新任务状态: 3 开始, 1 结束
 */
public class HandlePatrolTaskBody {
    private String taskId;
    private int status;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
