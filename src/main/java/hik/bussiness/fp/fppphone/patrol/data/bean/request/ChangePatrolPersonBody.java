/*
 * Request body that assigns a different patrol user to a task, by task id and user id.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.request;

/**
 * 变更任务巡更人
 */
public class ChangePatrolPersonBody {
    private String taskId;
    private String patrolUseId;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setPatrolUseId(String patrolUseId) {
        this.patrolUseId = patrolUseId;
    }
}
