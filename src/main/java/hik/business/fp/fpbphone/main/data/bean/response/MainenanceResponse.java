/*
 * Carries one maintenance work order: flat order, fault, device, enterprise and audit fields, plus
 * three lists holding picture URLs, fault entries (FaultBean) and history entries
 * (HistoryWorkBean). Each member is a private field read and written directly by its getter and
 * setter, with no validation, copying or derived values. The list fields start null and hand back
 * the same list reference they were given, so callers share that list with this object. Integer
 * fields are primitive, so any status, type or result that was never set reads as 0.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import java.util.List;

/**
 * Does not extend BaseEntity, so only the members declared here exist on it.
 */
public class MainenanceResponse {

    private String auditOpinions;
    /**
     * auditResult, faultSource, faultType, ownSystem and workOrderStatus are all primitive int: an
     * absent value becomes 0, so 0 cannot be used to tell a value that was never sent from a real
     * code.
     */
    private int auditResult;
    private String companyUserId;
    private String companyUserPhone;
    /**
     * createTime and maintenanceTime are raw Strings; no parsing or format check happens in this
     * class.
     */
    private String createTime;
    private String detailPosition;
    private String deviceCode;
    private String deviceType;
    private String enterpriseId;
    private String enterpriseName;
    /**
     * faultId and faultName are single top-level values, separate from the faultVOList entries;
     * nothing here keeps them in step with that list.
     */
    private String faultId;
    private String faultName;
    private int faultSource;
    private int faultType;
    private String handleDescription;
    private String jobNumber;
    private String maintenanceInfo;
    private String maintenanceTime;
    private int ownSystem;
    private String position;
    private String regionIndexCode;
    private String userId;
    private String userPhone;
    private String workOrderId;
    private int workOrderStatus;
    /**
     * Picture URLs as plain Strings; this stays null until setMaintenancePicUrlList is called, and
     * no empty list is created by default.
     */
    private List<String> maintenancePicUrlList;


    /**
     * faultVOList and historyVOList hold the nested bean types declared at the end of this class;
     * both stay null unless set.
     */
    private List<FaultBean> faultVOList;
    private List<HistoryWorkBean> historyVOList;

    public String getAuditOpinions() {
        return auditOpinions;
    }

    public void setAuditOpinions(String auditOpinions) {
        this.auditOpinions = auditOpinions;
    }

    public int getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(int auditResult) {
        this.auditResult = auditResult;
    }

    public String getCompanyUserId() {
        return companyUserId;
    }

    public void setCompanyUserId(String companyUserId) {
        this.companyUserId = companyUserId;
    }

    public String getCompanyUserPhone() {
        return companyUserPhone;
    }

    public void setCompanyUserPhone(String companyUserPhone) {
        this.companyUserPhone = companyUserPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDetailPosition() {
        return detailPosition;
    }

    public void setDetailPosition(String detailPosition) {
        this.detailPosition = detailPosition;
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

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getFaultId() {
        return faultId;
    }

    public void setFaultId(String faultId) {
        this.faultId = faultId;
    }

    public String getFaultName() {
        return faultName;
    }

    public void setFaultName(String faultName) {
        this.faultName = faultName;
    }

    public int getFaultSource() {
        return faultSource;
    }

    public void setFaultSource(int faultSource) {
        this.faultSource = faultSource;
    }

    public int getFaultType() {
        return faultType;
    }

    public void setFaultType(int faultType) {
        this.faultType = faultType;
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

    public String getMaintenanceInfo() {
        return maintenanceInfo;
    }

    public void setMaintenanceInfo(String maintenanceInfo) {
        this.maintenanceInfo = maintenanceInfo;
    }

    public String getMaintenanceTime() {
        return maintenanceTime;
    }

    public void setMaintenanceTime(String maintenanceTime) {
        this.maintenanceTime = maintenanceTime;
    }

    public int getOwnSystem() {
        return ownSystem;
    }

    public void setOwnSystem(int ownSystem) {
        this.ownSystem = ownSystem;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public int getWorkOrderStatus() {
        return workOrderStatus;
    }

    public void setWorkOrderStatus(int workOrderStatus) {
        this.workOrderStatus = workOrderStatus;
    }

    /**
     * Returns the stored list itself, so edits made through the result change this object.
     */
    public List<FaultBean> getFaultVOList() {
        return faultVOList;
    }

    public void setFaultVOList(List<FaultBean> faultVOList) {
        this.faultVOList = faultVOList;
    }

    public List<HistoryWorkBean> getHistoryVOList() {
        return historyVOList;
    }

    /**
     * Stores the reference passed in rather than a copy; passing null makes getHistoryVOList
     * return null.
     */
    public void setHistoryVOList(List<HistoryWorkBean> historyVOList) {
        this.historyVOList = historyVOList;
    }


    public List<String> getMaintenancePicUrlList() {
        return maintenancePicUrlList;
    }

    public void setMaintenancePicUrlList(List<String> maintenancePicUrlList) {
        this.maintenancePicUrlList = maintenancePicUrlList;
    }

    /**
     * Static and final: holds one fault entry's fields with no reference to the enclosing
     * response, and cannot be subclassed.
     */
    public static final class FaultBean {
        private String failureDescription;
        private String failureLocation;
        private String failureName;
        /**
         * failurePicPath is a single String while picPath below is a list; both are stored
         * separately and neither is derived from the other.
         */
        private String failurePicPath;
        /**
         * Primitive int, so an entry with no failure type reads 0.
         */
        private int failureType;
        private String deviceName;
        private String id;
        private String regionIndexCode;
        /**
         * reportTime is a raw String and is not parsed here.
         */
        private String reportTime;
        private String reportUserName;
        /**
         * Null until setPicPath is called; getPicPath returns this same list reference.
         */
        private List<String> picPath;

        public String getFailureDescription() {
            return failureDescription;
        }

        public void setFailureDescription(String failureDescription) {
            this.failureDescription = failureDescription;
        }

        public String getFailureLocation() {
            return failureLocation;
        }

        public void setFailureLocation(String failureLocation) {
            this.failureLocation = failureLocation;
        }

        public String getFailureName() {
            return failureName;
        }

        public void setFailureName(String failureName) {
            this.failureName = failureName;
        }

        public String getFailurePicPath() {
            return failurePicPath;
        }

        public void setFailurePicPath(String failurePicPath) {
            this.failurePicPath = failurePicPath;
        }

        public int getFailureType() {
            return failureType;
        }

        public void setFailureType(int failureType) {
            this.failureType = failureType;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getPicPath() {
            return picPath;
        }

        public void setPicPath(List<String> picPath) {
            this.picPath = picPath;
        }

        public String getRegionIndexCode() {
            return regionIndexCode;
        }

        public void setRegionIndexCode(String regionIndexCode) {
            this.regionIndexCode = regionIndexCode;
        }

        public String getReportTime() {
            return reportTime;
        }

        public void setReportTime(String reportTime) {
            this.reportTime = reportTime;
        }

        public String getReportUserName() {
            return reportUserName;
        }

        public void setReportUserName(String reportUserName) {
            this.reportUserName = reportUserName;
        }
    }

    /**
     * Static and final: one history entry for the work order, with its own audit opinion, time,
     * operating status and user, holding no reference to the outer object.
     */
    public static final class HistoryWorkBean {
        private String auditOpinions;
        private String createTime;
        /**
         * Primitive int, so an entry with no operating status reads 0.
         */
        private int operateStatus;
        private String operateUserId;
        /**
         * operateUserIdPhone is kept apart from operateUserId; nothing here checks that the two
         * belong together.
         */
        private String operateUserIdPhone;
        /**
         * Null until setPicUrlList is called; the getter returns the same list reference it was
         * given.
         */
        private List<String> picUrlList;

        public String getOperateUserIdPhone() {
            return operateUserIdPhone;
        }

        public void setOperateUserIdPhone(String operateUserIdPhone) {
            this.operateUserIdPhone = operateUserIdPhone;
        }

        public String getAuditOpinions() {
            return auditOpinions;
        }

        public void setAuditOpinions(String auditOpinions) {
            this.auditOpinions = auditOpinions;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getOperateStatus() {
            return operateStatus;
        }

        public void setOperateStatus(int operateStatus) {
            this.operateStatus = operateStatus;
        }

        public String getOperateUserId() {
            return operateUserId;
        }

        public void setOperateUserId(String operateUserId) {
            this.operateUserId = operateUserId;
        }

        public List<String> getPicUrlList() {
            return picUrlList;
        }

        public void setPicUrlList(List<String> picUrlList) {
            this.picUrlList = picUrlList;
        }
    }

}
