/*
 * Holds per-status device totals for one subsystem and device type: abnormal, normal, shielded and
 * not-yet-issued counts. It is a flat holder with one getter and one setter per field and no
 * derived values. Nothing here sums the four totals or checks them against each other.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

/**
 * 根据各子系统的状态统计
 */
public class AllBySystemStatusResponse {
    /**
     * 异常状态数量
     */
    private int abnormalTotal;
    /**
     * 设备类型ID
     */
    private int deviceTypeId;
    /**
     * 正常状态数量
     */
    private int normalTotal;
    /**
     * 子系统Id
     */
    private int ownSystemId;
    /**
     * 屏蔽状态数量
     */
    private int shieldedTotal;
    /**
     * 未下发数量
     */
    private int unregisteredTotal;

    /**
     * Returns 0 when the field was never set. Because the fields are primitive ints, that cannot
     * be told apart from a real zero count.
     */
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
