package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MonitorListNewResponse extends BaseEntity {
    private List<RowsBean> rows;
    private int totalPage;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class ChannelMonitorData implements Serializable {
        private String chanelName;
        private String headAbility;
        private List<MonitorData> monitorValues;
        private ArrayList<String> resourceTypes;
        private String todayUnit;
        private Double todayValue;

        public String getChanelName() {
            return chanelName;
        }

        public void setChanelName(String chanelName) {
            this.chanelName = chanelName;
        }

        public String getHeadAbility() {
            return headAbility;
        }

        public void setHeadAbility(String headAbility) {
            this.headAbility = headAbility;
        }

        public List<MonitorData> getMonitorValues() {
            return monitorValues;
        }

        public void setMonitorValues(List<MonitorData> monitorValues) {
            this.monitorValues = monitorValues;
        }

        public ArrayList<String> getResourceTypes() {
            return resourceTypes;
        }

        public void setResourceTypes(ArrayList<String> resourceTypes) {
            this.resourceTypes = resourceTypes;
        }

        public String getTodayUnit() {
            return todayUnit;
        }

        public void setTodayUnit(String todayUnit) {
            this.todayUnit = todayUnit;
        }

        public Double getTodayValue() {
            return todayValue;
        }

        public void setTodayValue(Double todayValue) {
            this.todayValue = todayValue;
        }
    }

    public static class MonitorData implements Serializable {
        private String chanelName;
        private String companyName;
        private String dataUnit;
        private String dataValue;
        private String location;
        private String monitorType;
        private String monitorValueIndexCode;
        private String regionPath;
        private String resourceId;
        private String resourceType;
        private int state;
        private Integer type;

        public String getChanelName() {
            return chanelName;
        }

        public void setChanelName(String chanelName) {
            this.chanelName = chanelName;
        }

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

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }

    public static class RowsBean implements Serializable {
        private String ability;
        private List<ChannelMonitorData> channelMonitor;
        private String companyName;
        private Integer deviceStatus;
        private int deviceType;
        private String electricValue;
        private int electricityStatus;
        private String equipTypeCode;
        private String indexCode;
        private LinkedHashMap<String,String> linkedHashMap;
        private String location;
        private List<MonitorData> monitorData;
        private List<MonitorSensorBean> monitorSensorBeans;
        private String monitorTime;
        private String regionPath;
        private String resourceId;
        private String resourceName;
        private List<SensorBean> sensorBeans;
        private int signStatus;
        private Integer signalLevel;
        private int type;

        public String getAbility() {
            return ability;
        }

        public void setAbility(String ability) {
            this.ability = ability;
        }

        public List<ChannelMonitorData> getChannelMonitor() {
            return channelMonitor;
        }

        public void setChannelMonitor(List<ChannelMonitorData> channelMonitor) {
            this.channelMonitor = channelMonitor;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public Integer getDeviceStatus() {
            return deviceStatus;
        }

        public void setDeviceStatus(Integer deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getElectricValue() {
            return electricValue;
        }

        public void setElectricValue(String electricValue) {
            this.electricValue = electricValue;
        }

        public int getElectricityStatus() {
            return electricityStatus;
        }

        public void setElectricityStatus(int electricityStatus) {
            this.electricityStatus = electricityStatus;
        }

        public String getEquipTypeCode() {
            return equipTypeCode;
        }

        public void setEquipTypeCode(String equipTypeCode) {
            this.equipTypeCode = equipTypeCode;
        }

        public String getIndexCode() {
            return indexCode;
        }

        public void setIndexCode(String indexCode) {
            this.indexCode = indexCode;
        }

        public LinkedHashMap<String,String> getLinkedHashMap() {
            return linkedHashMap;
        }

        public void setLinkedHashMap(LinkedHashMap<String,String> linkedHashMap) {
            this.linkedHashMap = linkedHashMap;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public List<MonitorData> getMonitorData() {
            return monitorData;
        }

        public void setMonitorData(List<MonitorData> monitorData) {
            this.monitorData = monitorData;
        }

        public List<MonitorSensorBean> getMonitorSensorBeans() {
            return monitorSensorBeans;
        }

        public void setMonitorSensorBeans(List<MonitorSensorBean> monitorSensorBeans) {
            this.monitorSensorBeans = monitorSensorBeans;
        }

        public String getMonitorTime() {
            return monitorTime;
        }

        public void setMonitorTime(String monitorTime) {
            this.monitorTime = monitorTime;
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

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public List<SensorBean> getSensorBeans() {
            return sensorBeans;
        }

        public void setSensorBeans(List<SensorBean> sensorBeans) {
            this.sensorBeans = sensorBeans;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }

        public Integer getSignalLevel() {
            return signalLevel;
        }

        public void setSignalLevel(Integer signalLevel) {
            this.signalLevel = signalLevel;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public static class SensorBean implements Serializable {
            private String name;
            private String today;
            private String total;
            private List<MonitorSensorBean> monitorSensorBeans;
            private ArrayList<String> resourceTypes;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getToday() {
                return today;
            }

            public void setToday(String today) {
                this.today = today;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<MonitorSensorBean> getMonitorSensorBeans() {
                return monitorSensorBeans;
            }

            public void setMonitorSensorBeans(List<MonitorSensorBean> monitorSensorBeans) {
                this.monitorSensorBeans = monitorSensorBeans;
            }

            public ArrayList<String> getResourceTypes() {
                return resourceTypes;
            }

            public void setResourceTypes(ArrayList<String> resourceTypes) {
                this.resourceTypes = resourceTypes;
            }
        }
    }

    public static class SensorBean implements Serializable {
    }
}
