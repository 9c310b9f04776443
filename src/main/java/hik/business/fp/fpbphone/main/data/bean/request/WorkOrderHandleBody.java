/*
 * Acceptance request for one work order. It has the same fields as WorkOrderAuditBody, but as a
 * separate type it can be sent to a different endpoint.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

/**
 * 任务处理请求模型
 */
public class WorkOrderHandleBody extends BaseRequest {
    //工单id
    private String workOrderId;
    //验收意见
    private String auditOpinions;

    //验收结果 0 不通过 1通过
    private int auditResult;

    public String getAuditOpinions() {
        return auditOpinions;
    }

    public void setAuditOpinions(String auditOpinions) {
        this.auditOpinions = auditOpinions;
    }

    public int getAuditResult() {
        return auditResult;
    }

    /**
     * 0 means fail and 1 means pass. The default is 0, so an unset result reads as failed
     * acceptance.
     */
    public void setAuditResult(int auditResult) {
        this.auditResult = auditResult;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    /**
     * Not validated here; a null id is stored and sent as null.
     */
    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }
}
