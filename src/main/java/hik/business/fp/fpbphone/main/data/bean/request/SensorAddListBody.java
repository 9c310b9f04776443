/*
 * Holds a device id with a page number and page size for a paged list; page and pageSize read 0
 * until set.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class SensorAddListBody extends BaseRequest {
    private String deviceId;
    private int pageSize;
    private int page;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
