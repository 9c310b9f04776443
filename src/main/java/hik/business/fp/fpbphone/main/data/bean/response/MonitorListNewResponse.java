/*
 * Holds one page of monitored devices nested several levels deep. Each row describes a device by
 * identifiers, location, status codes and signal level. It holds readings in three shapes: a flat
 * MonitorData list, ChannelMonitorData entries that group readings per channel with a today value
 * and unit, and sensor groupings. The groupings are built from RowsBean.SensorBean and the
 * top-level MonitorSensorBean. Rows expose setters for device type, electricity and sign status,
 * the LinkedHashMap and both sensor lists, so callers can fill or adjust these on an existing row.
 * All other row fields are read-only.
 */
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

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Groups readings for one channel. Its MonitorData is this file's own nested class, not
     * MonitorSensorBean.MonitorData, even though most field names match.
     */
    public static class ChannelMonitorData implements Serializable {
        private String chanelName;
        private String headAbility;
        private List<MonitorData> monitorValues;
        /**
         * ArrayList rather than List, returned by reference through getResourceTypes.
         */
        private ArrayList<String> resourceTypes;
        private String todayUnit;
        /**
         * Boxed Double, so it is null when not filled. Unboxing it into a double, for instance in
         * arithmetic, throws NullPointerException, so check for null first.
         */
        private Double todayValue;

        public String getChanelName() {
            return chanelName;
        }
        public String getHeadAbility() {
            return headAbility;
        }

        public List<MonitorData> getMonitorValues() {
            return monitorValues;
        }

        public ArrayList<String> getResourceTypes() {
            return resourceTypes;
        }

        public String getTodayUnit() {
            return todayUnit;
        }

        public Double getTodayValue() {
            return todayValue;
        }
    }

    /**
     * One reading, with value and unit kept as strings, so numeric use needs parsing. state is a
     * plain int that defaults to 0, while type is a boxed Integer that can be null.
     */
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
        /**
         * Unlike state, this can be null: compare with equals, or null-check before unboxing, or a
         * NullPointerException follows.
         */
        private Integer type;

        public String getChanelName() {
            return chanelName;
        }
        public String getCompanyName() {
            return companyName;
        }
        public String getDataUnit() {
            return dataUnit;
        }

        public String getDataValue() {
            return dataValue;
        }

        public String getLocation() {
            return location;
        }
        public String getMonitorType() {
            return monitorType;
        }

        public String getMonitorValueIndexCode() {
            return monitorValueIndexCode;
        }

        public String getRegionPath() {
            return regionPath;
        }
        public String getResourceId() {
            return resourceId;
        }
        public String getResourceType() {
            return resourceType;
        }

        public int getState() {
            return state;
        }

        public Integer getType() {
            return type;
        }
    }

    public static class RowsBean implements Serializable {
        private String ability;
        private List<ChannelMonitorData> channelMonitor;
        private String companyName;
        /**
         * deviceStatus and signalLevel are boxed Integers that may be null. deviceType,
         * electricityStatus, signStatus and type are ints that read 0 when not filled.
         */
        private Integer deviceStatus;
        private int deviceType;
        private String electricValue;
        private int electricityStatus;
        private String equipTypeCode;
        private String indexCode;
        /**
         * LinkedHashMap iterates in insertion order, so the order of puts is the order seen when
         * reading. setLinkedHashMap replaces the whole map reference rather than merging entries.
         */
        private LinkedHashMap<String,String> linkedHashMap;
        private String location;
        /**
         * Holds MonitorListNewResponse.MonitorData, not the MonitorSensorBean.MonitorData used
         * inside monitorSensorBeans. Moving readings between the two needs field-by-field copying.
         */
        private List<MonitorData> monitorData;
        /**
         * Refers to the top-level MonitorSensorBean class of this package, whose readings are
         * MonitorSensorBean.MonitorData.
         */
        private List<MonitorSensorBean> monitorSensorBeans;
        private String monitorTime;
        private String regionPath;
        private String resourceId;
        private String resourceName;
        /**
         * Inside RowsBean the name SensorBean resolves to the nested RowsBean.SensorBean, which
         * shadows the outer MonitorListNewResponse.SensorBean. So this list holds items with name,
         * today, total, resource types and their own MonitorSensorBean list.
         */
        private List<SensorBean> sensorBeans;
        private int signStatus;
        private Integer signalLevel;
        private int type;

        public String getAbility() {
            return ability;
        }

        public List<ChannelMonitorData> getChannelMonitor() {
            return channelMonitor;
        }

        public String getCompanyName() {
            return companyName;
        }
        public Integer getDeviceStatus() {
            return deviceStatus;
        }

        public int getDeviceType() {
            return deviceType;
        }

        /**
         * This and the other row setters store the given value as is, with no range or null check.
         */
        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getElectricValue() {
            return electricValue;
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

        public String getIndexCode() {
            return indexCode;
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
        public List<MonitorData> getMonitorData() {
            return monitorData;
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

        public String getRegionPath() {
            return regionPath;
        }
        public String getResourceId() {
            return resourceId;
        }
        public String getResourceName() {
            return resourceName;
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

        public int getType() {
            return type;
        }
        /**
         * A sensor grouping inside a row. Its today and total values are strings, and it carries
         * its own MonitorSensorBean list and resource type list. Every field except total has a
         * setter, so total is read-only in code.
         */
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

    /**
     * Declares no members. Inside RowsBean the nested SensorBean takes precedence, so code outside
     * must write RowsBean.SensorBean to reach the type with fields.
     */
    public static class SensorBean implements Serializable {
    }
}
