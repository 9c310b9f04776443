/*
 * Plain paged request: only page and pageSize, both write-only ints that read 0 until set.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class ListBody extends BaseRequest {
    private int pageSize;
    private int page;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
