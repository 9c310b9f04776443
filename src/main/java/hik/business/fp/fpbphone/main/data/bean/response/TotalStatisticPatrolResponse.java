/*
 * Holds patrol tallies: completed, force-stopped and timed-out counts, plus a separate total.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class TotalStatisticPatrolResponse extends BaseEntity {
    /**
     * Nothing ties the three outcome counts to totalCount. Any rate derived from them, such as 8
     * completed of 10 total giving 80%, must guard against a totalCount of 0.
     */
    private int completedCount;
    private int forceStopCount;
    private int timeoutCount;
    private int totalCount;

    public int getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public int getTimeoutCount() {
        return timeoutCount;
    }

    public void setTimeoutCount(int timeoutCount) {
        this.timeoutCount = timeoutCount;
    }

    public int getForceStopCount() {
        return forceStopCount;
    }

    public void setForceStopCount(int forceStopCount) {
        this.forceStopCount = forceStopCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
