/*
 * Describes one sensor channel: its index code, name and integer type, the device it belongs to,
 * its position and region, and a minimum and maximum bound kept as strings.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class SensorAddDetailResponse extends BaseEntity {
    private String channelIndexCode;
    private String channelName;
    /**
     * The only numeric field; it reads 0 if the response never sets it.
     */
    private int channelType;
    private String deviceIndexCode;
    /**
     * The bounds are strings, so a caller comparing readings against them must parse them and
     * handle null or non-numeric text itself.
     */
    private String maxValue;
    private String minValue;
    private String position;
    private String regionIndexCode;
    private String regionName;

    public String getChannelIndexCode() {
        return channelIndexCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getDeviceIndexCode() {
        return deviceIndexCode;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getPosition() {
        return position;
    }

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public String getRegionName() {
        return regionName;
    }
}
