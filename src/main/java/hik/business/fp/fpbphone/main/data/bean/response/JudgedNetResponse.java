/*
 * Models one page of judged-network records: the outer object carries paging numbers and a list of
 * RowsBean rows, and each row is a flat record of signal readings, handling status and resource
 * details. Every member is a field with a direct getter and setter, so nothing is computed or
 * validated, and page, total and totalPage are not kept consistent with the size of rows. All
 * numeric fields are primitive int, so an unset value reads as 0 rather than null. Field names
 * match the keys in the sample comment above each class.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import java.util.List;

/**
 * Does not extend BaseEntity, unlike JudgeDetailResponse and LastAlarmResponse, so it carries only
 * the members declared here.
 */
public class JudgedNetResponse {


    /**
     * page : 0
     * pageSize : 0
     * rows : [{"alarmSignal":0,"createTime":"string","currentSignalStatus":0,"deviceCode":"string","handleDescription":"string","handleMan":"string","handleResult":"string","handleStatus":0,"handleTime":"string","jobNumber":"string","judgeSystem":"string","monitorValue":"string","networkJudgedId":"string","operatorPhone":"string","ownSystem":0,"physicalCellIdentity":"string","regionIndex":"string","regionIndexCode":"string","regionIndexCompany":"string","resourceIndexCode":"string","resourceName":"string","resourcePosition":"string","resourceType":"string","signalCoverageLevel":"string","signalNoiseRatio":"string","updateTime":"string","username":"string","workOrderStatus":0}]
     * total : 0
     * totalPage : 0
     */

    private int page;
    /**
     * pageSize does not bound rows; a list of any length can be stored regardless of this value.
     */
    private int pageSize;
    private int total;
    /**
     * Stored, not derived: with total 45 and pageSize 20, this class still holds whatever
     * totalPage was last set and never computes 3 from the other two.
     */
    private int totalPage;
    /**
     * Null until setRows is called; no empty list is created by default, so callers iterating rows
     * must check for null first.
     */
    private List<RowsBean> rows;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the field's own list, not a copy, so adding or removing rows through the result
     * changes this object.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Keeps the passed reference, so later changes to the caller's list show up here; passing null
     * makes getRows return null.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so a row can be created without an enclosing page object; each row is
     * independent and holds no reference back to the page.
     */
    public static class RowsBean {
        /**
         * alarmSignal : 0
         * createTime : string
         * currentSignalStatus : 0
         * deviceCode : string
         * handleDescription : string
         * handleMan : string
         * handleResult : string
         * handleStatus : 0
         * handleTime : string
         * jobNumber : string
         * judgeSystem : string
         * monitorValue : string
         * networkJudgedId : string
         * operatorPhone : string
         * ownSystem : 0
         * physicalCellIdentity : string
         * regionIndex : string
         * regionIndexCode : string
         * regionIndexCompany : string
         * resourceIndexCode : string
         * resourceName : string
         * resourcePosition : string
         * resourceType : string
         * signalCoverageLevel : string
         * signalNoiseRatio : string
         * updateTime : string
         * username : string
         * workOrderStatus : 0
         */

        private int alarmSignal;
        private String createTime;
        /**
         * alarmSignal and currentSignalStatus are primitive int, so a row missing either one reads
         * 0, which cannot be told apart from a reported 0.
         */
        private int currentSignalStatus;
        private String deviceCode;
        private String handleDescription;
        private String handleMan;
        private String handleResult;
        private int handleStatus;
        private String handleTime;
        private String jobNumber;
        private String judgeSystem;
        /**
         * Signal measurements such as monitorValue, physicalCellIdentity, signalCoverageLevel and
         * signalNoiseRatio are kept as String, not numbers; nothing in this class converts them,
         * so comparing or averaging needs parsing by the caller.
         */
        private String monitorValue;
        private String networkJudgedId;
        private String operatorPhone;
        /**
         * Primitive int here, whereas the same-named field in JudgeDetailResponse is a boxed
         * Integer; code copying values from that class into a row must handle null before
         * unboxing.
         */
        private int ownSystem;
        private String physicalCellIdentity;
        private String regionIndex;
        private String regionIndexCode;
        private String regionIndexCompany;
        private String resourceIndexCode;
        private String resourceName;
        private String resourcePosition;
        private String resourceType;
        private String signalCoverageLevel;
        private String signalNoiseRatio;
        /**
         * createTime, handleTime and updateTime are raw Strings with no parsing or format check in
         * this class.
         */
        private String updateTime;
        /**
         * username is a separate field from handleMan and jobNumber; no code here links them or
         * fills one from another.
         */
        private String username;
        /**
         * Also a primitive int, so a row without a work-order status reads 0, and handleStatus
         * above behaves the same way.
         */
        private int workOrderStatus;

        public int getAlarmSignal() {
            return alarmSignal;
        }

        public void setAlarmSignal(int alarmSignal) {
            this.alarmSignal = alarmSignal;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCurrentSignalStatus() {
            return currentSignalStatus;
        }

        public void setCurrentSignalStatus(int currentSignalStatus) {
            this.currentSignalStatus = currentSignalStatus;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public String getHandleDescription() {
            return handleDescription;
        }

        public void setHandleDescription(String handleDescription) {
            this.handleDescription = handleDescription;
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

        public int getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(int handleStatus) {
            this.handleStatus = handleStatus;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        public String getJobNumber() {
            return jobNumber;
        }

        public void setJobNumber(String jobNumber) {
            this.jobNumber = jobNumber;
        }

        public String getJudgeSystem() {
            return judgeSystem;
        }

        public void setJudgeSystem(String judgeSystem) {
            this.judgeSystem = judgeSystem;
        }

        public String getMonitorValue() {
            return monitorValue;
        }

        public void setMonitorValue(String monitorValue) {
            this.monitorValue = monitorValue;
        }

        public String getNetworkJudgedId() {
            return networkJudgedId;
        }

        public void setNetworkJudgedId(String networkJudgedId) {
            this.networkJudgedId = networkJudgedId;
        }

        public String getOperatorPhone() {
            return operatorPhone;
        }

        public void setOperatorPhone(String operatorPhone) {
            this.operatorPhone = operatorPhone;
        }

        public int getOwnSystem() {
            return ownSystem;
        }

        public void setOwnSystem(int ownSystem) {
            this.ownSystem = ownSystem;
        }

        public String getPhysicalCellIdentity() {
            return physicalCellIdentity;
        }

        public void setPhysicalCellIdentity(String physicalCellIdentity) {
            this.physicalCellIdentity = physicalCellIdentity;
        }

        public String getRegionIndex() {
            return regionIndex;
        }

        public void setRegionIndex(String regionIndex) {
            this.regionIndex = regionIndex;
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

        public String getResourcePosition() {
            return resourcePosition;
        }

        public void setResourcePosition(String resourcePosition) {
            this.resourcePosition = resourcePosition;
        }

        public String getResourceType() {
            return resourceType;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public String getSignalCoverageLevel() {
            return signalCoverageLevel;
        }

        public void setSignalCoverageLevel(String signalCoverageLevel) {
            this.signalCoverageLevel = signalCoverageLevel;
        }

        public String getSignalNoiseRatio() {
            return signalNoiseRatio;
        }

        public void setSignalNoiseRatio(String signalNoiseRatio) {
            this.signalNoiseRatio = signalNoiseRatio;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getWorkOrderStatus() {
            return workOrderStatus;
        }

        public void setWorkOrderStatus(int workOrderStatus) {
            this.workOrderStatus = workOrderStatus;
        }
    }
}
