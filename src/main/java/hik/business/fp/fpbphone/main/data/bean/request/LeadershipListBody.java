/*
 * Paged request for the leadership list in one region; setters only, and page and pageSize read 0
 * until set.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class LeadershipListBody extends BaseRequest {
    private int pageSize;
    private int page;
    private String regionIndexCode;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }
}
