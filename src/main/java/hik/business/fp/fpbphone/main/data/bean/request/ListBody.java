package hik.business.fp.fpbphone.main.data.bean.request;

public class ListBody extends BaseRequest {
    private int pageSize;
    private int page;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
