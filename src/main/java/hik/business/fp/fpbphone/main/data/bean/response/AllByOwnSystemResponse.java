/*
 * Pairs a device type id and a subsystem id with one total count, and the accessors copy values in
 * and out unchanged. It declares no superclass, so its state is just these three ints, all 0 until
 * set.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

/**
 * 根据各子系统的设备数量统计
 */
public class AllByOwnSystemResponse {

    /**
     * 设备类型ID
     */
    private int deviceTypeId;
    /**
     * 子系统id
     */
    private int ownSystemId;
    /**
     * 统计数量总数
     */
    private int totalCount;

    public int getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(int deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public int getOwnSystemId() {
        return ownSystemId;
    }

    public void setOwnSystemId(int ownSystemId) {
        this.ownSystemId = ownSystemId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
