/*
 * Holds one patrol point of a task as read from a response: its id, name, region name, card
 * number, and two int codes for status and result. Every field has a plain getter and setter, so
 * the object can be filled by a JSON mapper or by hand and read back unchanged. No value is
 * checked or given a default beyond Java's null and 0.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.response;

/**
 * 任务下的一个巡更点; status 1 已巡, 2 未巡; result 1 正常, 2 异常
 */
public class PatrolPointListResponse {
    private String pointId;
    private String pointName;
    private String regionIndexName;
    private String cardNo;
    /**
     * An object built without values reports status 0 and result 0, which matches none of the
     * codes listed above.
     */
    private int status;
    private int result;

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

    public String getRegionIndexName() {
        return regionIndexName;
    }

    public void setRegionIndexName(String regionIndexName) {
        this.regionIndexName = regionIndexName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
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
}
