/*
 * Duty-record query body built on ListBody. Its filters are boxed Integers, so an unset filter
 * stays null, which differs from 0, the documented "all" value.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class DutyListBody extends ListBody {
    //报警记录,0:全部,1:火警,2:故障
    private Integer alarmRecord;
    //单位ID
    private String enterpriseId;
    //记录类型,0:全部,1:报警信息,2:运行管理，日志事件
    private Integer recordType;
    //运行管理,0:全部,1:操作日志,2:运行日志
    private Integer runRecord;
    //时间区间结束
    private String timeEnd;
    //时间区间开始
    private String timeStart;

    public Integer getAlarmRecord() {
        return alarmRecord;
    }

    /**
     * Pass 0 for all records; passing null leaves the filter absent rather than "all".
     */
    public void setAlarmRecord(Integer alarmRecord) {
        this.alarmRecord = alarmRecord;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public Integer getRecordType() {
        return recordType;
    }

    /**
     * Works like alarmRecord: 0 means all, null means unset.
     */
    public void setRecordType(Integer recordType) {
        this.recordType = recordType;
    }

    public Integer getRunRecord() {
        return runRecord;
    }

    /**
     * Only 0, 1 and 2 are documented, but any Integer, including null, is stored.
     */
    public void setRunRecord(Integer runRecord) {
        this.runRecord = runRecord;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    /**
     * Both time bounds are plain strings with no format or order check in this class.
     */
    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }
}
