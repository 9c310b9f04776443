/*
 * Holds one set of device status counts, abnormal, normal, shielded and not-issued, plus a total.
 * It is a flat holder with an accessor pair per int field and no superclass, and all counts start
 * at 0.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

/**
 * 根据各子系统的设备状态统计
 */
public class DeviceStatisticsResponse {

    /**
     * 异常设备
     */
    private int abnormalCount;
    /**
     * 正常设备,在线次数
     */
    private int normalCount;
    /**
     * 屏蔽次数
     */
    private int shieldedCount;
    /**
     * 设备总数
     */
    private int totalCount;
    /**
     * 未下发次数
     */
    private int unregisteredCount;

    public int getAbnormalCount() {
        return abnormalCount;
    }

    public void setAbnormalCount(int abnormalCount) {
        this.abnormalCount = abnormalCount;
    }

    public int getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public int getShieldedCount() {
        return shieldedCount;
    }

    public void setShieldedCount(int shieldedCount) {
        this.shieldedCount = shieldedCount;
    }

    /**
     * Returned as stored, not computed from the four status counts. It can differ from their sum
     * if the values set disagree.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getUnregisteredCount() {
        return unregisteredCount;
    }

    public void setUnregisteredCount(int unregisteredCount) {
        this.unregisteredCount = unregisteredCount;
    }
}
