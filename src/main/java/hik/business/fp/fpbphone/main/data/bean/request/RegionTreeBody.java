/*
 * Holds a parent id with a page number and page size for a paged region tree query; unset ints
 * stay 0 and pid stays null.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class RegionTreeBody extends BaseRequest {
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
