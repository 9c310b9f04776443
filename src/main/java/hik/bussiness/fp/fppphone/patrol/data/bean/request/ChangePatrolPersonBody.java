package hik.bussiness.fp.fppphone.patrol.data.bean.request;

/**
 * 变更任务巡更人
 */
public class ChangePatrolPersonBody {
    private String taskId;
    private String patrolUseId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPatrolUseId() {
        return patrolUseId;
    }

    public void setPatrolUseId(String patrolUseId) {
        this.patrolUseId = patrolUseId;
    }
}
