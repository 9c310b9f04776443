/*
 * Names the target by its index code and device type; both are strings set through setters.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class StopNoiseBody extends BaseRequest {
    private String deviceType;
    private String indexCode;

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }
}
