/*
 * Paged request for maintenance work orders with one workOrderStatus; all three fields are
 * write-only ints that read 0 until set.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class MaintenanceListBody extends BaseRequest {
    private int pageSize;
    private int page;
    private int workOrderStatus;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setWorkOrderStatus(int workOrderStatus) {
        this.workOrderStatus = workOrderStatus;
    }
}
