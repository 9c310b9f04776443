/*
 * Holds the detail of one judged device record as plain mutable state: each private field has a
 * matching getter and setter that read or write it directly, with no validation, conversion or
 * derived values. The fields cover device identity, region, handling and work-order status,
 * resource description, time strings and alarm counts. Numeric fields mix boxed and primitive
 * types, so a value that was never set reads as null for the boxed ones but as 0 for handleStatus.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

/**
 * Extends BaseEntity, so it carries whatever that base class declares in addition to the fields
 * below; no base member is overridden here.
 */
public class JudgeDetailResponse extends BaseEntity {
    private String deviceCode;
    private String deviceJudgedId;
    private String deviceType;
    private String judgeSystem;
    private String operatorPhone;
    /**
     * Alarm counts are boxed Long, so an unset count is null rather than 0; auto-unboxing it, for
     * example in historyAlarmCount > 0, throws NullPointerException.
     */
    private Long historyAlarmCount;
    private Long alarmCount;
    private String handleMan;
    /**
     * Boxed Integer, as are ownSystem and triggerFrequency, so callers must null-check before
     * comparing to an int literal; handleStatus below behaves differently.
     */
    private Integer workOrderStatus;
    private String handleResult;
    private String handleDescription;
    private String regionIndexCode;
    private String regionIndexCompany;
    private String regionIndex;
    private Integer ownSystem;
    /**
     * Primitive int, so it can never be null: a status that was never set reads 0 and cannot be
     * told apart from an explicit 0.
     */
    private int handleStatus;
    private String jobNumber;
    /**
     * All time values in this class are kept as the raw String they were set with; nothing here
     * parses or checks their format, so ordering or date arithmetic on them is left to the caller.
     */
    private String updateTime;
    private String handleTime;
    private String createTime;
    private String resourceIndexCode;
    private String resourceName;
    private String resourceType;
    /**
     * A boxed Integer like ownSystem: reading it into an int when it was never set throws
     * NullPointerException.
     */
    private Integer triggerFrequency;
    private String startTime;
    private String endTime;
    private String resourcePosition;
    /**
     * Together with confirmedCount these are independent boxed values; the class does not check
     * that they add up to alarmCount or any other total.
     */
    private Long unconfirmedCount;
    private Long confirmedCount;
    private String userId;

    public String getOperatorPhone() {
        return operatorPhone;
    }

    public void setOperatorPhone(String operatorPhone) {
        this.operatorPhone = operatorPhone;
    }

    public String getJudgeSystem() {
        return judgeSystem;
    }

    public void setJudgeSystem(String judgeSystem) {
        this.judgeSystem = judgeSystem;
    }

    public String getRegionIndex() {
        return regionIndex;
    }

    public void setRegionIndex(String regionIndex) {
        this.regionIndex = regionIndex;
    }

    public String getDeviceJudgedId() {
        return deviceJudgedId;
    }

    public void setDeviceJudgedId(String deviceJudgedId) {
        this.deviceJudgedId = deviceJudgedId;
    }

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }

    public String getRegionIndexCompany() {
        return regionIndexCompany;
    }

    public void setRegionIndexCompany(String regionIndexCompany) {
        this.regionIndexCompany = regionIndexCompany;
    }

    public Integer getOwnSystem() {
        return ownSystem;
    }

    public void setOwnSystem(Integer ownSystem) {
        this.ownSystem = ownSystem;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Long getHistoryAlarmCount() {
        return historyAlarmCount;
    }

    public void setHistoryAlarmCount(Long historyAlarmCount) {
        this.historyAlarmCount = historyAlarmCount;
    }

    /**
     * Returns the stored reference as is, which is null if setAlarmCount was never called or was
     * given null.
     */
    public Long getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(Long alarmCount) {
        this.alarmCount = alarmCount;
    }

    public Long getUnconfirmedCount() {
        return unconfirmedCount;
    }

    public void setUnconfirmedCount(Long unconfirmedCount) {
        this.unconfirmedCount = unconfirmedCount;
    }

    public Long getConfirmedCount() {
        return confirmedCount;
    }

    public void setConfirmedCount(Long confirmedCount) {
        this.confirmedCount = confirmedCount;
    }

    /**
     * Returns 0 both when the field was set to 0 and when it was never set at all.
     */
    public int getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getResourceIndexCode() {
        return resourceIndexCode;
    }

    public void setResourceIndexCode(String resourceIndexCode) {
        this.resourceIndexCode = resourceIndexCode;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public Integer getTriggerFrequency() {
        return triggerFrequency;
    }

    public void setTriggerFrequency(Integer triggerFrequency) {
        this.triggerFrequency = triggerFrequency;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getResourcePosition() {
        return resourcePosition;
    }

    public void setResourcePosition(String resourcePosition) {
        this.resourcePosition = resourcePosition;
    }

    public String getHandleMan() {
        return handleMan;
    }

    public void setHandleMan(String handleMan) {
        this.handleMan = handleMan;
    }

    public String getHandleResult() {
        return handleResult;
    }

    public void setHandleResult(String handleResult) {
        this.handleResult = handleResult;
    }

    public String getHandleDescription() {
        return handleDescription;
    }

    public void setHandleDescription(String handleDescription) {
        this.handleDescription = handleDescription;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public Integer getWorkOrderStatus() {
        return workOrderStatus;
    }

    public void setWorkOrderStatus(Integer workOrderStatus) {
        this.workOrderStatus = workOrderStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
