package hik.business.fp.fpbphone.main.data.bean.request;

import java.util.List;

public class MonitorListBody extends BaseRequest {
    private boolean available;
    private List<String> equipTypes;
    private int includeSubRegion;
    private Integer monitorException;
    private int pageSize;
    private int page;
    private String regionIndexCode;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public List<String> getEquipTypes() {
        return equipTypes;
    }

    public void setEquipTypes(List<String> equipTypes) {
        this.equipTypes = equipTypes;
    }

    public int getIncludeSubRegion() {
        return includeSubRegion;
    }

    public void setIncludeSubRegion(int includeSubRegion) {
        this.includeSubRegion = includeSubRegion;
    }

    public Integer getMonitorException() {
        return monitorException;
    }

    public void setMonitorException(Integer monitorException) {
        this.monitorException = monitorException;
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
