/*
 * Holds a confirmed and an unconfirmed count for one report date. It is a plain mutable holder:
 * getters return fields unchanged and setters store whatever they are given.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class AlarmStatisticTrendResponse extends BaseEntity {

    private int confirmedCount;
    private int unconfirmedCount;
    /**
     * Kept as a raw string. Nothing here parses it or checks its format, so callers do their own
     * date handling.
     */
    private String reportDate;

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

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }
}
