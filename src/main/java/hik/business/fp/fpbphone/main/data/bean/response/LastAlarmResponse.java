/*
 * Wraps a list of unhandled alarm rows, each holding an id, level, source name, time string and
 * system string, behind plain getters and setters with no logic.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.util.List;

public class LastAlarmResponse extends BaseEntity {

    /**
     * Null until set; getUnhandledAlarms returns this same list reference, not a copy.
     */
    private List<RowsBean> unhandledAlarms;

    public List<RowsBean> getUnhandledAlarms() {
        return unhandledAlarms;
    }

    public void setUnhandledAlarms(List<RowsBean> unhandledAlarms) {
        this.unhandledAlarms = unhandledAlarms;
    }

    public static class RowsBean {
        private String id;
        /**
         * Primitive int, so a row without a level reads 0; alarmTime below stays the raw String it
         * was set with.
         */
        private int alarmLevel;
        private String sourceName;
        private String alarmTime;
        private String system;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getAlarmLevel() {
            return alarmLevel;
        }

        public void setAlarmLevel(int alarmLevel) {
            this.alarmLevel = alarmLevel;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getAlarmTime() {
            return alarmTime;
        }

        public void setAlarmTime(String alarmTime) {
            this.alarmTime = alarmTime;
        }

        public String getSystem() {
            return system;
        }

        public void setSystem(String system) {
            this.system = system;
        }
    }
}
