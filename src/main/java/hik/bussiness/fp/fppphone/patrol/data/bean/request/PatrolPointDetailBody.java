package hik.bussiness.fp.fppphone.patrol.data.bean.request;

/**
 * 巡更点详情查询
 */
public class PatrolPointDetailBody {
    private int status;
    private String taskId;
    private String pointId;
    private String cardNo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
