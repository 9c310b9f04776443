/*
 * Audit request for one work order, with the inherited userId.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

/**
 * 任务审核请求模型
 */
public class WorkOrderAuditBody extends BaseRequest {
    //工单id
    private String workOrderId;
    //审核意见
    private String auditOpinions;

    //审核结果 0 不通过 1通过
    private int auditResult;

    public String getAuditOpinions() {
        return auditOpinions;
    }

    public void setAuditOpinions(String auditOpinions) {
        this.auditOpinions = auditOpinions;
    }

    /**
     * Returns the raw int; other values are not rejected on the way in.
     */
    public int getAuditResult() {
        return auditResult;
    }

    /**
     * 0 means fail and 1 means pass; a body whose result was never set is sent as 0, a fail.
     */
    public void setAuditResult(int auditResult) {
        this.auditResult = auditResult;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }
}
