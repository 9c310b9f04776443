/*
 * Holds the filter and paging values for a monitor list query. The values are filled only through
 * setters and never read back inside the class.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

import java.util.List;

public class MonitorListBody extends BaseRequest {
    /**
     * Defaults to false when setAvailable is never called.
     */
    private boolean available;
    private List<String> equipTypes;
    private int includeSubRegion;
    /**
     * An Integer rather than an int, so it can stay null when no exception filter is set, unlike
     * the int fields, which default to 0.
     */
    private Integer monitorException;
    private int pageSize;
    private int page;
    private String regionIndexCode;

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setEquipTypes(List<String> equipTypes) {
        this.equipTypes = equipTypes;
    }

    public void setIncludeSubRegion(int includeSubRegion) {
        this.includeSubRegion = includeSubRegion;
    }

    public void setMonitorException(Integer monitorException) {
        this.monitorException = monitorException;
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
}
