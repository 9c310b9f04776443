/*
 * Paged request for one charging pile, chosen by resourceIndexCode. pageSize and page are ints, so
 * when unset they hold 0 rather than null.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class ChargingPileDetailBody extends BaseRequest {
    private int pageSize;
    private int page;
    private String resourceIndexCode;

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

    public String getResourceIndexCode() {
        return resourceIndexCode;
    }

    public void setResourceIndexCode(String resourceIndexCode) {
        this.resourceIndexCode = resourceIndexCode;
    }
}
