/*
 * Request for a page of check-in records of one enterprise within a time range. It has setters
 * only; start and end are strings in whatever format the caller builds, and nothing checks that
 * start comes before end.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class CheckInBody extends BaseRequest {
    private String checkInEndTime;
    private String checkInStartTime;
    private String enterpriseId;
    private int pageNo;
    private int pageSize;

    public void setCheckInEndTime(String checkInEndTime) {
        this.checkInEndTime = checkInEndTime;
    }

    public void setCheckInStartTime(String checkInStartTime) {
        this.checkInStartTime = checkInStartTime;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
