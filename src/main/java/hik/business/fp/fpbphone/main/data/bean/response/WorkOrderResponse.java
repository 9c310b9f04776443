/*
 * Wraps an optional work order: a boolean flag plus the order's details. The nested bean holds
 * identifiers, fault data, audit data, maintenance data and picture lists. Neither class extends
 * BaseEntity or implements Serializable. Compared with WorkerOrderDetailResponse, this bean stores
 * auditResult and ownSystem as Strings rather than ints, and it adds a files list.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import java.util.List;

public class WorkOrderResponse {
    /**
     * The flag and workOrderVO are stored independently; nothing here sets or clears one when the
     * other changes. Reading workOrderVO therefore needs its own null check, whatever the flag
     * says.
     */
    private boolean hasWorkOrder;
    /**
     * Null until set. All its String fields are likewise null and its int fields are 0 until set.
     */
    private WorkOrderVOBean workOrderVO;

    public boolean isHasWorkOrder() {
        return hasWorkOrder;
    }

    public void setHasWorkOrder(boolean hasWorkOrder) {
        this.hasWorkOrder = hasWorkOrder;
    }

    public WorkOrderVOBean getWorkOrderVO() {
        return workOrderVO;
    }

    public void setWorkOrderVO(WorkOrderVOBean workOrderVO) {
        this.workOrderVO = workOrderVO;
    }

    /**
     * A plain holder with no validation or derived values. Every setter stores the argument as
     * given.
     */
    public static class WorkOrderVOBean {
        private String auditOpinions;
        /**
         * Held as a String here, while the detail response holds the same-named field as an int.
         * Converting between the two beans needs a parse step, and that step must handle null or
         * non-numeric text.
         */
        private String auditResult;
        private String companyUserId;
        private String createTime;
        private String faultId;
        private String faultName;
        /**
         * faultSource, faultType and workOrderStatus are int codes that this class never
         * interprets. An unset value reads as 0, which cannot be told apart from a real code of 0.
         */
        private int faultSource;
        private int faultType;
        private String handleDescription;
        private String jobNumber;
        private String maintenanceInfo;
        /**
         * Like createTime, this is kept as text with no parsing or format check.
         */
        private String maintenanceTime;
        /**
         * A String here but an int in WorkerOrderDetailResponse, so code moving values between the
         * two beans must convert it.
         */
        private String ownSystem;
        private String position;
        private String regionIndexCode;
        private String userId;
        private String workOrderId;
        private int workOrderStatus;
        /**
         * setFiles stores the list reference itself, not a copy, and getFiles returns that same
         * reference. Changes a caller makes through either one are visible in this bean.
         */
        private List<String> files;
        /**
         * Stored by reference in the same way as files. It is null, not empty, when never set, so
         * iterate only after a null check.
         */
        private List<String> maintenancePicUrlList;

        public String getAuditOpinions() {
            return auditOpinions;
        }

        public void setAuditOpinions(String auditOpinions) {
            this.auditOpinions = auditOpinions;
        }

        public String getAuditResult() {
            return auditResult;
        }

        public void setAuditResult(String auditResult) {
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

        public String getOwnSystem() {
            return ownSystem;
        }

        public void setOwnSystem(String ownSystem) {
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

        public List<String> getFiles() {
            return files;
        }

        public void setFiles(List<String> files) {
            this.files = files;
        }

        public List<String> getMaintenancePicUrlList() {
            return maintenancePicUrlList;
        }

        public void setMaintenancePicUrlList(List<String> maintenancePicUrlList) {
            this.maintenancePicUrlList = maintenancePicUrlList;
        }
    }
}
