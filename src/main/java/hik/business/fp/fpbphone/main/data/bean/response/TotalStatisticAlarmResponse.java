/*
 * Holds two alarm tallies, confirmed and unconfirmed. No total is stored.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class TotalStatisticAlarmResponse extends BaseEntity {
    /**
     * Both counts default to 0 and are independent; any total must be summed by the reader.
     */
    private int confirmedCount;
    private int unconfirmedCount;

    public int getConfirmedCount() {
        return confirmedCount;
    }

    public void setConfirmedCount(int confirmedCount) {
        this.confirmedCount = confirmedCount;
    }

    public int getUnconfirmedCount() {
        return unconfirmedCount;
    }

    public void setUnconfirmedCount(int unconfirmedCount) {
        this.unconfirmedCount = unconfirmedCount;
    }
}
