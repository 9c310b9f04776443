/*
 * Paged, filtered request for the charging-pile list by enterprise, region, device state and
 * monitor status. The int fields read 0 when unset; only monitorStatus is an Integer.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class ChargingPileListBody extends BaseRequest {
    private int deviceState;
    private String entId;
    /**
     * Nullable, unlike deviceState, so this filter can hold no value at all, while deviceState
     * always holds a number, 0 by default.
     */
    private Integer monitorStatus;
    private int pageSize;
    private int page;
    private String regionIndexCode;

    public int getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public Integer getMonitorStatus() {
        return monitorStatus;
    }

    public void setMonitorStatus(Integer monitorStatus) {
        this.monitorStatus = monitorStatus;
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
}
