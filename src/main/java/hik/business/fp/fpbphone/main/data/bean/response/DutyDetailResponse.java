/*
 * Holds one duty record's details: the duty person's id, name and phone, the enterprise name, the
 * alarm record, run record, linkage status and run status as ints, and two lists of file strings,
 * one for host and one for remote. Every value is read-only; the two lists are null when absent
 * and are returned as they are, not copied.
 */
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

    public String getDutyPersonId() {
        return dutyPersonId;
    }

    public String getDutyPersonName() {
        return dutyPersonName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public List<String> getHostFiles() {
        return hostFiles;
    }

    public int getLinkageStatus() {
        return linkageStatus;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getRemoteFiles() {
        return remoteFiles;
    }

    public int getRunRecord() {
        return runRecord;
    }

    public int getRunStatus() {
        return runStatus;
    }
}
