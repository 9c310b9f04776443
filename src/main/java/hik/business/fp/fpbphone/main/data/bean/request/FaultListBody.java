package hik.business.fp.fpbphone.main.data.bean.request;

import java.util.List;

public class FaultListBody extends BaseRequest {
    private int failureType;
    private List<Integer> handleStatus;
    private int pageSize;
    private int page;
    private String regionIndexCode;
    private String reportEndTime;
    private String reportStartTime;
    private int sortType;
    private List<Integer> state;

    public int getFailureType() {
        return failureType;
    }

    public void setFailureType(int failureType) {
        this.failureType = failureType;
    }

    public List<Integer> getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(List<Integer> handleStatus) {
        this.handleStatus = handleStatus;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }

    public String getReportEndTime() {
        return reportEndTime;
    }

    public void setReportEndTime(String reportEndTime) {
        this.reportEndTime = reportEndTime;
    }

    public String getReportStartTime() {
        return reportStartTime;
    }

    public void setReportStartTime(String reportStartTime) {
        this.reportStartTime = reportStartTime;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public List<Integer> getState() {
        return state;
    }

    public void setState(List<Integer> state) {
        this.state = state;
    }
}
