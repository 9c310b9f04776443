package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class MonitorListResponse extends BaseEntity {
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

    public static class RealMinitorBean implements Serializable {
    }

    public static class RowsBean implements Serializable {
        private String equipId;
        private String equipIndexCode;
        private String equipTypeCode;
        private int monitorException;
        private String name;
        private List<RealMinitorBean> realMonitorValues;
        private String updateTime;

        public String getEquipId() {
            return equipId;
        }

        public void setEquipId(String equipId) {
            this.equipId = equipId;
        }

        public String getEquipIndexCode() {
            return equipIndexCode;
        }

        public void setEquipIndexCode(String equipIndexCode) {
            this.equipIndexCode = equipIndexCode;
        }

        public String getEquipTypeCode() {
            return equipTypeCode;
        }

        public void setEquipTypeCode(String equipTypeCode) {
            this.equipTypeCode = equipTypeCode;
        }

        public int getMonitorException() {
            return monitorException;
        }

        public void setMonitorException(int monitorException) {
            this.monitorException = monitorException;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<RealMinitorBean> getRealMonitorValues() {
            return realMonitorValues;
        }

        public void setRealMonitorValues(List<RealMinitorBean> realMonitorValues) {
            this.realMonitorValues = realMonitorValues;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public static class RealMinitorBean implements Serializable {
            private String monitorType;
            private String monitorValue;
            private String valueUnit;

            public String getMonitorType() {
                return monitorType;
            }

            public void setMonitorType(String monitorType) {
                this.monitorType = monitorType;
            }

            public String getMonitorValue() {
                return monitorValue;
            }

            public void setMonitorValue(String monitorValue) {
                this.monitorValue = monitorValue;
            }

            public String getValueUnit() {
                return valueUnit;
            }

            public void setValueUnit(String valueUnit) {
                this.valueUnit = valueUnit;
            }
        }
    }
}
