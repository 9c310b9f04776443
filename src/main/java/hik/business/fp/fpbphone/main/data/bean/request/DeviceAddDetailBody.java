/*
 * Request body describing one device to add or edit: identity codes, name, type, maker,
 * communication type, region, position and map coordinates. The caller fills it through setters
 * only, and nothing is validated here. Coordinates travel in the nested MbsResourceDTO.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

import java.io.Serializable;

public class DeviceAddDetailBody extends BaseRequest {
    private String appEui;
    private String appKey;
    private int communicationType;
    private String deviceIndexCode;
    private String deviceName;
    private int deviceType;
    private String id;
    private int manufacturer;
    /**
     * Stays null when no location was set; the nested object is stored as given, not copied.
     */
    private MbsResourceDTO mbsResourceDTO;
    private String position;
    private String regionIndexCode;
    /**
     * An Integer, unlike the other type fields, so it can stay null.
     */
    private Integer selectType;

    public void setAppEui(String appEui) {
        this.appEui = appEui;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCommunicationType(int communicationType) {
        this.communicationType = communicationType;
    }

    public void setDeviceIndexCode(String deviceIndexCode) {
        this.deviceIndexCode = deviceIndexCode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setManufacturer(int manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMbsResourceDTO(MbsResourceDTO mbsResourceDTO) {
        this.mbsResourceDTO = mbsResourceDTO;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }

    public void setSelectType(Integer selectType) {
        this.selectType = selectType;
    }

    /**
     * Latitude and longitude as doubles; unset they read 0.0, so an unset value cannot be told
     * apart from a real 0.0 coordinate.
     */
    public static class MbsResourceDTO implements Serializable {
        private double latitude;
        private double longitude;

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
