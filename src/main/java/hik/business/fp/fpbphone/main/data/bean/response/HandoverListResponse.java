package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;

public class HandoverListResponse extends BaseEntity {
    public static class RowsBean implements Serializable {
        private String dutyPersonName;
        private int dutyStatus;
        private String dutyTimeStart;
        private long dutyTime;
        private String dutyUserName;

        public String getDutyPersonName() {
            return dutyPersonName;
        }

        public void setDutyPersonName(String dutyPersonName) {
            this.dutyPersonName = dutyPersonName;
        }

        public int getDutyStatus() {
            return dutyStatus;
        }

        public void setDutyStatus(int dutyStatus) {
            this.dutyStatus = dutyStatus;
        }

        public String getDutyTimeStart() {
            return dutyTimeStart;
        }

        public void setDutyTimeStart(String dutyTimeStart) {
            this.dutyTimeStart = dutyTimeStart;
        }

        public long getDutyTime() {
            return dutyTime;
        }

        public void setDutyTime(long dutyTime) {
            this.dutyTime = dutyTime;
        }

        public String getDutyUserName() {
            return dutyUserName;
        }

        public void setDutyUserName(String dutyUserName) {
            this.dutyUserName = dutyUserName;
        }
    }
}
