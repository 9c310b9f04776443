/*
 * Serializable query body for a paged monitor list. Unlike the BaseRequest bodies, it does not
 * extend BaseRequest, so no userId is added automatically. Filters are boxed and start null, the
 * system code is a String here, and sub-regions are left out unless containSub is set true.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

import java.io.Serializable;

public class MonitorListNewBody implements Serializable {
    private String entId;
    private String system;
    private Integer page;
    private Integer pageSize;
    private Integer monitorStatus;
    /**
     * 状态（0在线 1告警 2屏蔽 3离线）
     */
    private Integer deviceStatus;
    /**
     * 是否包含子目录
     */
    private boolean containSub;

    /**
     * 区域编号
     */
    private String regionIndexCode;


    public Integer getMonitorStatus() {
        return monitorStatus;
    }

    /**
     * No values are documented for monitorStatus. It is kept apart from deviceStatus, and each
     * stays null until set.
     */
    public void setMonitorStatus(Integer monitorStatus) {
        this.monitorStatus = monitorStatus;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getDeviceStatus() {
        return deviceStatus;
    }

    /**
     * Takes 0 to 3 per the field note; null means the status filter was never set.
     */
    public void setDeviceStatus(Integer deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getSystem() {
        return system;
    }

    /**
     * A String here, while other bodies in this package type system as an int.
     */
    public void setSystem(String system) {
        this.system = system;
    }

    public boolean isContainSub() {
        return containSub;
    }

    /**
     * Defaults to false, so results cover only the given region unless this is set true.
     */
    public void setContainSub(boolean containSub) {
        this.containSub = containSub;
    }

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    /**
     * Can stay null; nothing here requires a region.
     */
    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }
}
