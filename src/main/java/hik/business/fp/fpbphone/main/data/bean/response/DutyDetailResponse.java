package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.util.List;

public class DutyDetailResponse extends BaseEntity {
    private int alarmRecord;
    private String dutyPersonId;
    private String dutyPersonName;
    private String enterpriseName;
    private List<String> hostFiles;
    private int linkageStatus;
    private String phone;
    private List<String> remoteFiles;
    private int runRecord;
    private int runStatus;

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

    public List<String> getHostFiles() {
        return hostFiles;
    }

    public void setHostFiles(List<String> hostFiles) {
        this.hostFiles = hostFiles;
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

    public List<String> getRemoteFiles() {
        return remoteFiles;
    }

    public void setRemoteFiles(List<String> remoteFiles) {
        this.remoteFiles = remoteFiles;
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
}
