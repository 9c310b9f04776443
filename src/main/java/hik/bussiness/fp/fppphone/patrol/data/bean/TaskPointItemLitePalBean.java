/*
 * LitePal table row caching one point of a patrol task: identifiers, name, location, bound card
 * number, whether it has been patrolled and with what result. Each row links to its
 * TaskPointLitePalBean through taskBean and also keeps taskId as a plain string.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean;

import org.litepal.crud.LitePalSupport;

/**
 * <Pre>
 * 巡更任务点位缓存(表)：一个点位；status 1 已巡, 2 未巡；result 1 正常, 2 异常
 * </Pre>
 */
public class TaskPointItemLitePalBean extends LitePalSupport {
    /**
     * Primary key, filled by LitePal on save.
     */
    private int id;
    private String taskId;
    private String pointId;
    private String pointName;
    private String location;
    private String cardsn;
    /**
     * A status of 1 means patrolled and 2 means not yet patrolled, while an unset value stays 0,
     * which is neither.
     */
    private int status;
    private int result;
    //所属任务
    private TaskPointLitePalBean taskBean;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCardsn() {
        return cardsn;
    }

    public void setCardsn(String cardsn) {
        this.cardsn = cardsn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Setting the owning task is what makes LitePal fill the association column that
     * TaskPointLitePalBean.getPoints(2) queries.
     */
    public void setTaskBean(TaskPointLitePalBean taskBean) {
        this.taskBean = taskBean;
    }
}
