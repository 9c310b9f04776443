/*
 * Paged request for devices, filtered by index code, name and a list of device types. The type
 * list is held by reference, so changing it after setDeviceType changes what the body carries.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

import java.util.List;

public class DeviceAddListBody extends BaseRequest {
    private int pageSize;
    private int page;
    private String deviceIndexCode;
    private String deviceName;
    private List<Integer> deviceType;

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

    public void setDeviceIndexCode(String deviceIndexCode) {
        this.deviceIndexCode = deviceIndexCode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(List<Integer> deviceType) {
        this.deviceType = deviceType;
    }
}
