/*
 * Holds per-device-type status counts within an owning system, keyed by deviceTypeId and
 * ownSystemId. Unlike most sibling replies, it does not extend BaseEntity.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

public class SystemDeviceStatusStatisticsResponse {
    /**
     * All fields are primitive ints, so any count never set reads as 0, and a missing value cannot
     * be told apart from a real zero. No total is stored, and the class enforces no relation among
     * the four counts.
     */
    private int abnormalTotal; // 异常设备数
    private int deviceTypeId; // 设备类型Id
    private int normalTotal; // 正常设备数
    private int ownSystemId;// 所属系统，消防系统等
    private int shieldedTotal; // 屏蔽设备数
    private int unregisteredTotal; // 未注册设备数

    public int getAbnormalTotal() {
        return abnormalTotal;
    }

    public void setAbnormalTotal(int abnormalTotal) {
        this.abnormalTotal = abnormalTotal;
    }

    public int getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(int deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public int getNormalTotal() {
        return normalTotal;
    }

    public void setNormalTotal(int normalTotal) {
        this.normalTotal = normalTotal;
    }

    public int getOwnSystemId() {
        return ownSystemId;
    }

    public void setOwnSystemId(int ownSystemId) {
        this.ownSystemId = ownSystemId;
    }

    public int getShieldedTotal() {
        return shieldedTotal;
    }

    public void setShieldedTotal(int shieldedTotal) {
        this.shieldedTotal = shieldedTotal;
    }

    public int getUnregisteredTotal() {
        return unregisteredTotal;
    }

    public void setUnregisteredTotal(int unregisteredTotal) {
        this.unregisteredTotal = unregisteredTotal;
    }
}
