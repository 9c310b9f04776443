/*
 * Holds one page of alarms as a list of RowsBean with the total page count; unlike the other list
 * responses here, the rows sit in a field named list.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class AlarmListResponse extends BaseEntity {
    private List<RowsBean> list;
    private int totalPage;

    public List<RowsBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class RowsBean implements Serializable {
        private int alarmLevel;
        private String alarmTime;
        private int handleState;
        private String id;
        private String sourceName;

        public int getAlarmLevel() {
            return alarmLevel;
        }

        public String getAlarmTime() {
            return alarmTime;
        }

        public int getHandleState() {
            return handleState;
        }

        /**
         * The only setter in the row, so a row's handle state can be changed in place while its
         * other fields stay as received.
         */
        public void setHandleState(int handleState) {
            this.handleState = handleState;
        }

        public String getId() {
            return id;
        }

        public String getSourceName() {
            return sourceName;
        }
    }
}
