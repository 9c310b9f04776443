/*
 * Request body with three int codes: manufacturer, communication type and device type. Each reads
 * 0 until set, and this class lists no valid values for any of them.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class TypeBody extends BaseRequest{
    private int manufacturer;//厂商编号
    private int communicationType;//通信方式
    private int deviceType;//设备类型

    public int getCommunicationType() {
        return communicationType;
    }

    public void setCommunicationType(int communicationType) {
        this.communicationType = communicationType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(int manufacturer) {
        // Not range-checked; an unset manufacturer is sent as 0.
        this.manufacturer = manufacturer;
    }
}
