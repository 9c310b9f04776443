package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class DutyListResponse extends BaseEntity {
    private List<RowsBean> rows;
    private int totalPage;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class RowsBean implements Serializable {
        private int alarmRecord;
        private String dutyPersonId;
        private String dutyPersonName;
        private String enterpriseName;
        private int linkageStatus;
        private String phone;
        private String recordTime;
        private String recordType;
        private int runRecord;
        private int runStatus;
        private String id;

        public int getAlarmRecord() {
            return alarmRecord;
        }

        public void setAlarmRecord(int alarmRecord) {
            this.alarmRecord = alarmRecord;
        }

        public String getDutyPersonId() {
            return dutyPersonId;
        }

        public void setDutyPersonId(String dutyPersonId) {
            this.dutyPersonId = dutyPersonId;
        }

        public String getDutyPersonName() {
            return dutyPersonName;
        }

        public void setDutyPersonName(String dutyPersonName) {
            this.dutyPersonName = dutyPersonName;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public int getLinkageStatus() {
            return linkageStatus;
        }

        public void setLinkageStatus(int linkageStatus) {
            this.linkageStatus = linkageStatus;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getRecordType() {
            return recordType;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public int getRunRecord() {
            return runRecord;
        }

        public void setRunRecord(int runRecord) {
            this.runRecord = runRecord;
        }

        public int getRunStatus() {
            return runStatus;
        }

        public void setRunStatus(int runStatus) {
            this.runStatus = runStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
