package hik.business.fp.fpbphone.main.data.bean.request;

public class SensorAddListBody extends BaseRequest {
    private String deviceId;
    private int pageSize;
    private int page;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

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
