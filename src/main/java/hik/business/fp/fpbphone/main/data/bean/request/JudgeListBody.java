/*
 * Paged request for the judge list, filtered by device code and type, handle status, system,
 * region, resource name and alarm counts. Every filter is an Integer or a String, so each can be
 * left null. Only pageSize and page are primitive and read 0 until set. The filters have getters
 * and setters, while the two paging fields have setters only.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class JudgeListBody extends BaseRequest {
    /**
     * Confirmed, history and unconfirmed alarm counts are filters here, held as Integer so that an
     * unset count stays null instead of 0.
     */
    private Integer confirmedCount;
    private String deviceCode;
    private String deviceType;
    private Integer handleStatus;
    private Integer historyAlarmCount;
    private Integer ownSystem;
    private String regionIndexCompany;
    private String resourceName;
    private Integer unconfirmedCount;
    /**
     * The paging fields are write-only ints, so a body built without setPage or setPageSize
     * carries 0 for both.
     */
    private int pageSize;
    private int page;

    public Integer getConfirmedCount() {
        return confirmedCount;
    }

    public void setConfirmedCount(Integer confirmedCount) {
        this.confirmedCount = confirmedCount;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(Integer handleStatus) {
        this.handleStatus = handleStatus;
    }

    public Integer getHistoryAlarmCount() {
        return historyAlarmCount;
    }

    public void setHistoryAlarmCount(Integer historyAlarmCount) {
        this.historyAlarmCount = historyAlarmCount;
    }

    public Integer getOwnSystem() {
        return ownSystem;
    }

    public void setOwnSystem(Integer ownSystem) {
        this.ownSystem = ownSystem;
    }

    public String getRegionIndexCompany() {
        return regionIndexCompany;
    }

    public void setRegionIndexCompany(String regionIndexCompany) {
        this.regionIndexCompany = regionIndexCompany;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public Integer getUnconfirmedCount() {
        return unconfirmedCount;
    }

    public void setUnconfirmedCount(Integer unconfirmedCount) {
        this.unconfirmedCount = unconfirmedCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
