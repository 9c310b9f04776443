/*
 * LitePal table row caching one patrol task with its points: the task id, how many points are
 * done, and the TaskPointItemLitePalBean rows that belong to it.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * <Pre>
 * 巡更任务点位缓存(表)：一条任务及其点位
 * </Pre>
 */
public class TaskPointLitePalBean extends LitePalSupport {
    private int id;
    //任务id
    private String taskId;
    //已巡点数量
    private int taskFinish;
    //任务下的点位
    private List<TaskPointItemLitePalBean> points = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getTaskFinish() {
        return taskFinish;
    }

    public void setTaskFinish(int taskFinish) {
        this.taskFinish = taskFinish;
    }

    /**
     * @param type 1：本对象持有的点位；2：数据库中关联到本任务的点位
     */
    public List<TaskPointItemLitePalBean> getPoints(int type) {
        // Type 2 reads the saved points whose association column equals this row's id. Before a
        // save the id is 0, so the query cannot match this task's points. Any other type returns
        // the in-memory list.
        if (type == 2) {
            return LitePal.where("taskpointlitepalbean_id = ?", String.valueOf(id)).find(TaskPointItemLitePalBean.class);
        }
        return points;
    }

    public void setPoints(List<TaskPointItemLitePalBean> points) {
        this.points = points;
    }
}
