/*
 * Holds one sensor channel's data: its channel code, name and type, the code of the device it sits
 * under, an id, a position, a region code and a min and max value. The values are written by
 * setters and never read back inside the class.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class SensorAddDetailBody extends BaseRequest {
    private String channelIndexCode;
    private String channelName;
    private int channelType;
    private String deviceIndexCode;
    private String id;
    /**
     * The limits are strings, so no numeric range or min-below-max order is checked here.
     */
    private String maxValue;
    private String minValue;
    private String position;
    private String regionIndexCode;

    public void setChannelIndexCode(String channelIndexCode) {
        this.channelIndexCode = channelIndexCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setDeviceIndexCode(String deviceIndexCode) {
        this.deviceIndexCode = deviceIndexCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }
}
