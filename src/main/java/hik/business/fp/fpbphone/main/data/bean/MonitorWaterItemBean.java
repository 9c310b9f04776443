/*
 * Data holder for one monitored point. It keeps identifiers (monitor value index code, device
 * number, resource id), where the point is (region path, location), names (monitor, device,
 * company), status values (device status, state, a sensor flag) and the latest reading as a value
 * with its unit. It extends BaseEntity, so it also carries whatever that base declares.
 */
package hik.business.fp.fpbphone.main.data.bean;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class MonitorWaterItemBean extends BaseEntity {

    private String monitorValueIndexCode;
    private String regionPath;
    private String location;
    /**
     * Defaults to false. Its accessors are isSensor and setSensor, not getIsSensor.
     */
    private boolean isSensor;
    /**
     * Kept separate from state; neither int is range-checked, and both read 0 until they are set.
     */
    private int deviceStatus;
    private int state;
    private String  monitorName;
    private String deviceName;
    private String companyName;
    private String  deviceNo;
    private String resourceId;
    /**
     * The reading is stored as text, so no rounding or numeric conversion happens here. Any
     * arithmetic on it needs explicit parsing, which fails on non-numeric text.
     */
    private String  dataValue;
    /**
     * The unit is a separate string, so a display needs both fields, e.g. a value of "12.5" and a
     * unit of "A".
     */
    private String  dataUnit;

    public String getMonitorValueIndexCode() {
        return monitorValueIndexCode;
    }

    public void setMonitorValueIndexCode(String monitorValueIndexCode) {
        this.monitorValueIndexCode = monitorValueIndexCode;
    }

    public String getRegionPath() {
        return regionPath;
    }

    public void setRegionPath(String regionPath) {
        this.regionPath = regionPath;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isSensor() {
        return isSensor;
    }

    public void setSensor(boolean sensor) {
        isSensor = sensor;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public void setMonitorName(String monitorName) {
        this.monitorName = monitorName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public String getDataUnit() {
        return dataUnit;
    }

    public void setDataUnit(String dataUnit) {
        this.dataUnit = dataUnit;
    }
}
