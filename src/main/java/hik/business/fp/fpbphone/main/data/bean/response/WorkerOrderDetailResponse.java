/*
 * Holds a work order's details in flat form, extending BaseEntity. The field set matches
 * WorkOrderResponse.WorkOrderVOBean except for the missing files list, and auditResult and
 * ownSystem are ints here. The class is a plain holder: no method reads one field to compute
 * another.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.util.List;

public class WorkerOrderDetailResponse extends BaseEntity {

    private String auditOpinions;
    /**
     * A primitive int, so a missing audit result reads as 0, and callers cannot tell "no result"
     * from a real code of 0.
     */
    private int auditResult;
    private String companyUserId;
    /**
     * createTime and maintenanceTime are kept as text; no parsing, time zone handling or ordering
     * check happens in this class.
     */
    private String createTime;
    private String faultId;
    private String faultName;
    /**
     * faultSource, faultType and workOrderStatus are int codes, left uninterpreted here, and they
     * default to 0 when unset.
     */
    private int faultSource;
    private int faultType;
    private String handleDescription;
    private String jobNumber;
    private String maintenanceInfo;
    private String maintenanceTime;
    /**
     * An int here, while the nested bean in WorkOrderResponse holds a String under the same name.
     * Mapping between them needs Integer parsing or String conversion.
     */
    private int ownSystem;
    private String position;
    private String regionIndexCode;
    private String userId;
    private String workOrderId;
    private int workOrderStatus;
    /**
     * The setter stores the given list reference and the getter returns it unchanged. The value is
     * null when never set, so callers must check for null before iterating.
     */
    private List<String> maintenancePicUrlList;

    public String getAuditOpinions() {
        return auditOpinions;
    }

    /**
     * Every setter assigns directly, with no trimming or validation. Empty strings and nulls are
     * stored as given.
     */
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public List<String> getMaintenancePicUrlList() {
        return maintenancePicUrlList;
    }

    public void setMaintenancePicUrlList(List<String> maintenancePicUrlList) {
        this.maintenancePicUrlList = maintenancePicUrlList;
    }
}
