/*
 * Holds one device's details: app EUI and key, channel count, communication type, code, name,
 * type, manufacturer, position, region, and a nested MbsResourceDTOBean with latitude and
 * longitude. All values are read-only.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;

public class DeviceAddDetailResponse extends BaseEntity {
    private String appEui;
    private String appKey;
    private int channelCount;
    private int communicationType;
    private String deviceIndexCode;
    private String deviceName;
    private int deviceType;
    private int manufacturer;
    /**
     * Null when the data has no location block, so callers must check it before calling
     * getLatitude or getLongitude.
     */
    private MbsResourceDTOBean mbsResourceDTO;
    private String position;
    private String regionIndexCode;
    private String regionName;
    /**
     * An Integer, unlike the other numeric fields, so it is null when absent rather than 0.
     */
    private Integer selectType;

    public String getAppEui() {
        return appEui;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getCommunicationType() {
        return communicationType;
    }

    public String getDeviceIndexCode() {
        return deviceIndexCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getManufacturer() {
        return manufacturer;
    }

    public MbsResourceDTOBean getMbsResourceDTO() {
        return mbsResourceDTO;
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

    public Integer getSelectType() {
        return selectType;
    }

    public static class MbsResourceDTOBean implements Serializable {
        /**
         * Missing doubles default to 0.0, which reads the same as a real coordinate of 0.
         */
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
