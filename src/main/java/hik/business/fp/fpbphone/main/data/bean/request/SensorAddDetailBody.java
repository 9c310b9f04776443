package hik.business.fp.fpbphone.main.data.bean.request;

public class SensorAddDetailBody extends BaseRequest {
    private String channelIndexCode;
    private String channelName;
    private int channelType;
    private String deviceIndexCode;
    private String id;
    private String maxValue;
    private String minValue;
    private String position;
    private String regionIndexCode;

    public String getChannelIndexCode() {
        return channelIndexCode;
    }

    public void setChannelIndexCode(String channelIndexCode) {
        this.channelIndexCode = channelIndexCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getDeviceIndexCode() {
        return deviceIndexCode;
    }

    public void setDeviceIndexCode(String deviceIndexCode) {
        this.deviceIndexCode = deviceIndexCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }
}
