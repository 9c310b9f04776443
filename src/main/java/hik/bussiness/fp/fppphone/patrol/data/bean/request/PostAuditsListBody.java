/*
 * Paging query body for fire supervision audits, filtered by enterprise, examining user and state.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.request;

/**
 * 防火监督分页
 */
public class PostAuditsListBody {
    private String enterpriseId;
    private String examineUserId;
    /**
     * The boxed Integer fields stay null when not set, so an omitted page, size or state can be
     * told apart from an explicit zero.
     */
    private Integer page;
    private Integer pageSize;
    private Integer state;

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setExamineUserId(String examineUserId) {
        this.examineUserId = examineUserId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
