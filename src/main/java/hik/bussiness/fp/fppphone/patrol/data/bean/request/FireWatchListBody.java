/*
 * Holds the parameters of a paged fire-watch task query: the admin flag, the enterprise, the
 * inspector, the page, the page size and the task state. The int fields start at 0 and the strings
 * start as null until they are set.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.request;

public class FireWatchListBody {
    // 是否管理员
    private int admin;
    // 企业id
    private String enterpriseId;
    // 巡检人ID
    private String inspectionUserId;
    // 查询第几页数据
    private int page;
    // 查询一页多少条数据
    private int pageSize;
    // 任务状态
    private int taskState;

    public int getAdmin() {
        return admin;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getInspectionUserId() {
        return inspectionUserId;
    }

    public void setInspectionUserId(String inspectionUserId) {
        this.inspectionUserId = inspectionUserId;
    }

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

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }
}
