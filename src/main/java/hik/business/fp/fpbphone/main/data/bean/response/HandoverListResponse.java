/*
 * Declares only a serializable row type for handover duty entries: person and user names, an int
 * status code, a start time as text and a long duty time.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;

public class HandoverListResponse extends BaseEntity {
    /**
     * Static nested class, so it is created and used as HandoverListResponse.RowsBean without any
     * outer instance.
     */
    public static class RowsBean implements Serializable {
        private String dutyPersonName;
        private int dutyStatus;
        private String dutyTimeStart;
        /**
         * The only numeric time field here. dutyTimeStart is text, so the two cannot be compared
         * without converting one of them.
         */
        private long dutyTime;
        private String dutyUserName;

        public String getDutyPersonName() {
            return dutyPersonName;
        }

        public int getDutyStatus() {
            return dutyStatus;
        }

        public String getDutyTimeStart() {
            return dutyTimeStart;
        }

        public long getDutyTime() {
            return dutyTime;
        }

        public String getDutyUserName() {
            return dutyUserName;
        }
    }
}
