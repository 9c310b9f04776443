/*
 * Holds device counts by state: overall totals split into devices and sensors, plus counts of
 * fault, offline, online, regular and shielded devices. Each count is an int with a plain getter
 * and setter, and none is derived from another.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class DeviceStatisticResponse extends BaseEntity {

    /**
     * totalCount, totalDeviceCount and totalSensorCount are stored as given. Nothing here keeps
     * totalCount equal to the other two added together, so a consumer cannot rely on that sum.
     */
    private int totalCount;
    private int totalDeviceCount;
    private int totalSensorCount;
    private int faultDevice;
    private int offlineDevice;
    /**
     * onlineDevice and offlineDevice are independent fields, with no check that they add up to any
     * total. Unset counts read as 0.
     */
    private int onlineDevice;
    private int regularDevice;
    private int shieldedDevice;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalDeviceCount() {
        return totalDeviceCount;
    }

    public void setTotalDeviceCount(int totalDeviceCount) {
        this.totalDeviceCount = totalDeviceCount;
    }

    public int getTotalSensorCount() {
        return totalSensorCount;
    }

    public void setTotalSensorCount(int totalSensorCount) {
        this.totalSensorCount = totalSensorCount;
    }

    public int getFaultDevice() {
        return faultDevice;
    }

    public void setFaultDevice(int faultDevice) {
        this.faultDevice = faultDevice;
    }

    public int getOfflineDevice() {
        return offlineDevice;
    }

    public void setOfflineDevice(int offlineDevice) {
        this.offlineDevice = offlineDevice;
    }

    public int getOnlineDevice() {
        return onlineDevice;
    }

    public void setOnlineDevice(int onlineDevice) {
        this.onlineDevice = onlineDevice;
    }

    public int getRegularDevice() {
        return regularDevice;
    }

    public void setRegularDevice(int regularDevice) {
        this.regularDevice = regularDevice;
    }

    public int getShieldedDevice() {
        return shieldedDevice;
    }

    public void setShieldedDevice(int shieldedDevice) {
        this.shieldedDevice = shieldedDevice;
    }
}
