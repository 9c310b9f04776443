/*
 * Query body for judged net records, with the inherited userId. Every numeric field is a boxed
 * Integer that starts null, so an unset filter differs from any number sent. For example, a
 * handleStatus of -1 asks for all states, while null leaves the status out entirely.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class JudgedNetBody extends BaseRequest {
    /**
     * 状态,处理状态(全部(-1),待设置(0),待处理(1),已上报(2),已处理(3),已激活(4)),上报状态(已上报(1),未上报(0))
     */
    private Integer handleStatus;
    // 设备编号
    private String deviceCode;
    //设备名称
    private String resourceName;

    private String regionIndexCompany;

    private Integer ownSystem;

    private Integer page;

    private Integer pageSize;

    private String resourceIndexCode;

    private String monitorValue;


    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public Integer getHandleStatus() {
        return handleStatus;
    }

    /**
     * Values -1 to 4 are documented for handle status, and 1 and 0 for report status; neither
     * range is checked.
     */
    public void setHandleStatus(Integer handleStatus) {
        this.handleStatus = handleStatus;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getRegionIndexCompany() {
        return regionIndexCompany;
    }

    public void setRegionIndexCompany(String regionIndexCompany) {
        this.regionIndexCompany = regionIndexCompany;
    }

    public Integer getOwnSystem() {
        return ownSystem;
    }

    /**
     * No values are documented for this field here; it stays null until set.
     */
    public void setOwnSystem(Integer ownSystem) {
        this.ownSystem = ownSystem;
    }

    public Integer getPage() {
        return page;
    }

    /**
     * A boxed value with no default or lower bound, so a body whose page was never set carries
     * null.
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    /**
     * Like page: not validated, and null until set.
     */
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getResourceIndexCode() {
        return resourceIndexCode;
    }

    public void setResourceIndexCode(String resourceIndexCode) {
        this.resourceIndexCode = resourceIndexCode;
    }

    public String getMonitorValue() {
        return monitorValue;
    }

    /**
     * Stored as a String, not a number.
     */
    public void setMonitorValue(String monitorValue) {
        this.monitorValue = monitorValue;
    }
}
