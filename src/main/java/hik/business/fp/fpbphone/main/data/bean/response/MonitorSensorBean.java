/*
 * Groups readings under a device name and a monitor name, with a setter on every field so
 * instances can be built and filled in code as well as read. Its nested MonitorData is a mutable
 * reading: string value and unit, location, region path, resource ids, channel name and an int
 * state. It is the element type of the readings list held here. Rows and sensor groupings in
 * MonitorListNewResponse hold lists of this class.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class MonitorSensorBean extends BaseEntity {
    private String deviceName;
    /**
     * Holds MonitorSensorBean.MonitorData, which lacks the boxed type field of
     * MonitorListNewResponse.MonitorData. The two are distinct types, so a list of one cannot be
     * assigned to a list of the other.
     */
    private List<MonitorData> monitorData;
    private String monitorName;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public List<MonitorData> getMonitorData() {
        return monitorData;
    }

    /**
     * Stores the given list reference itself, so later edits to that list show through
     * getMonitorData, and passing null clears it.
     */
    public void setMonitorData(List<MonitorData> monitorData) {
        this.monitorData = monitorData;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public void setMonitorName(String monitorName) {
        this.monitorName = monitorName;
    }

    public static class MonitorData implements Serializable {
        private String companyName;
        private String dataUnit;
        /**
         * Kept as a string, so numeric use must parse it and handle null or non-numeric text.
         */
        private String dataValue;
        private String location;
        private String monitorType;
        private String monitorValueIndexCode;
        private String regionPath;
        private String resourceId;
        private String resourceType;
        /**
         * Plain int that reads 0 when not filled. setState accepts any value with no range check.
         */
        private int state;
        private String chanelName;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public String getDataValue() {
            return dataValue;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getMonitorType() {
            return monitorType;
        }

        public void setMonitorType(String monitorType) {
            this.monitorType = monitorType;
        }

        public String getMonitorValueIndexCode() {
            return monitorValueIndexCode;
        }

        public void setMonitorValueIndexCode(String monitorValueIndexCode) {
            this.monitorValueIndexCode = monitorValueIndexCode;
        }

        public String getRegionPath() {
            return regionPath;
        }

        public void setRegionPath(String regionPath) {
            this.regionPath = regionPath;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getResourceType() {
            return resourceType;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getChanelName() {
            return chanelName;
        }

        public void setChanelName(String chanelName) {
            this.chanelName = chanelName;
        }
    }
}
