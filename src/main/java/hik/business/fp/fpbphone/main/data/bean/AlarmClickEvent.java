/*
 * Carries the id of a clicked alarm; the id can be set only through the constructor.
 */
package hik.business.fp.fpbphone.main.data.bean;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class AlarmClickEvent extends BaseEntity {
    private String alarmId;

    public AlarmClickEvent() {
    }

    public AlarmClickEvent(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getAlarmId() {
        return alarmId;
    }
}
