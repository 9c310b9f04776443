/*
 * Paging request for the region tree, carrying the page number, the page size and pid.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.request;

/**
 * 区域树分页
 */
public class RegionTreeBody {
    private int pageNo;
    private int pageSize;
    private String pid;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
