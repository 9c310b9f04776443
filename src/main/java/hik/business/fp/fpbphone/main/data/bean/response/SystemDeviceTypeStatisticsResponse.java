/*
 * Holds the device count for one device type in one owning system. It does not extend BaseEntity.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

public class SystemDeviceTypeStatisticsResponse {
    private int deviceTypeId;// 设备类型id
    private int ownSystemId;// 所属系统
    /**
     * A primitive int: it reads 0 when unset, so a missing total looks the same as an empty type.
     */
    private int totalCount;// 设备总数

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
