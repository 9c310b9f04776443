/*
 * Query body for one patrol point's details, identified by task id, point id and card number
 * together with a status code.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.request;

/**
 * 巡更点详情查询
 */
public class PatrolPointDetailBody {
    private int status;
    private String taskId;
    private String pointId;
    private String cardNo;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
