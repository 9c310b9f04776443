/*
 * Holds one page of duty rows with the total page count. Each row repeats the fields of
 * DutyDetailResponse except the two file lists and adds an id, a record time and a record type.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class DutyListResponse extends BaseEntity {
    /**
     * Null when the data holds no rows; getRows hands out this list itself.
     */
    private List<RowsBean> rows;
    private int totalPage;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class RowsBean implements Serializable {
        private int alarmRecord;
        private String dutyPersonId;
        private String dutyPersonName;
        private String enterpriseName;
        private int linkageStatus;
        private String phone;
        /**
         * The record time and type are plain strings; recordType is a string here, while the
         * status fields are ints.
         */
        private String recordTime;
        private String recordType;
        private int runRecord;
        private int runStatus;
        private String id;

        public int getAlarmRecord() {
            return alarmRecord;
        }

        public String getDutyPersonId() {
            return dutyPersonId;
        }

        public String getDutyPersonName() {
            return dutyPersonName;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public int getLinkageStatus() {
            return linkageStatus;
        }

        public String getPhone() {
            return phone;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getRecordType() {
            return recordType;
        }

        public int getRunRecord() {
            return runRecord;
        }

        public int getRunStatus() {
            return runStatus;
        }

        public String getId() {
            return id;
        }
    }
}
