/*
 * Paged request for the fault list, filtered by failure type, handle statuses, states, region and
 * report time range, with a sort choice. handleStatus and state are lists, so several values can
 * be requested at once; they are held by reference. The int filters read 0 when unset.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

import java.util.List;

public class FaultListBody extends BaseRequest {
    private int failureType;
    private List<Integer> handleStatus;
    private int pageSize;
    private int page;
    private String regionIndexCode;
    /**
     * Report times are strings in whatever format the caller builds, and their order is not
     * checked.
     */
    private String reportEndTime;
    private String reportStartTime;
    private int sortType;
    private List<Integer> state;

    public void setFailureType(int failureType) {
        this.failureType = failureType;
    }

    public void setHandleStatus(List<Integer> handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }

    public void setReportEndTime(String reportEndTime) {
        this.reportEndTime = reportEndTime;
    }

    public void setReportStartTime(String reportStartTime) {
        this.reportStartTime = reportStartTime;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setState(List<Integer> state) {
        this.state = state;
    }
}
