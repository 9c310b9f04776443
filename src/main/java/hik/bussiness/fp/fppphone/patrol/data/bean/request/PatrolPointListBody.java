/*
 * Request body that lists the points of a task by its id, filtered by status: 1 for patrolled or 2
 * for not yet patrolled.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.request;

/**
 * 任务下的巡更点: status 1 已巡, 2 未巡
 */
public class PatrolPointListBody {
    private String id;
    private int status;

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
