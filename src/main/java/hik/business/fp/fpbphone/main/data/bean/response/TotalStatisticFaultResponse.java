/*
 * Holds three separate failure tallies, split by source: device, one-key and patrol.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class TotalStatisticFaultResponse extends BaseEntity {
    /**
     * Each count is an independent int that defaults to 0. The class keeps no sum, so any overall
     * failure total must be computed by the reader.
     */
    private int deviceFailureCount;
    private int oneKeyFailureCount;
    private int patrolFailureCount;

    public int getDeviceFailureCount() {
        return deviceFailureCount;
    }

    public void setDeviceFailureCount(int deviceFailureCount) {
        this.deviceFailureCount = deviceFailureCount;
    }

    public int getOneKeyFailureCount() {
        return oneKeyFailureCount;
    }

    public void setOneKeyFailureCount(int oneKeyFailureCount) {
        this.oneKeyFailureCount = oneKeyFailureCount;
    }

    public int getPatrolFailureCount() {
        return patrolFailureCount;
    }

    public void setPatrolFailureCount(int patrolFailureCount) {
        this.patrolFailureCount = patrolFailureCount;
    }
}
