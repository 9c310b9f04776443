/*
 * Holds an alarm count and a failure count for one named system. Each getter returns its field as
 * stored and each setter overwrites it without checks. Both counts are ints, so an unset count
 * reads as 0, never null.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class AlarmStatisticSystemResponse extends BaseEntity {

    private int alarmCount;
    private int failureCount;
    private String ownSystemName;

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public int getFailureCount() {
        return failureCount;
    }

    public void setFailureCount(int failureCount) {
        this.failureCount = failureCount;
    }

    public String getOwnSystemName() {
        return ownSystemName;
    }

    public void setOwnSystemName(String ownSystemName) {
        this.ownSystemName = ownSystemName;
    }
}
