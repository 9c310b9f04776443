/*
 * Holds one page of equipment rows. Each row has an equipment id, index code and type code, a
 * name, an int exception code, an update time and a list of readings. Each reading is a monitor
 * type, value and unit kept as strings.
 */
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

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Declares no members; RowsBean.realMonitorValues does not use this type.
     */
    public static class RealMinitorBean implements Serializable {
    }

    public static class RowsBean implements Serializable {
        private String equipId;
        private String equipIndexCode;
        private String equipTypeCode;
        private int monitorException;
        private String name;
        /**
         * Inside RowsBean the simple name RealMinitorBean resolves to the nested
         * RowsBean.RealMinitorBean, which shadows the outer one. So elements carry monitorType,
         * monitorValue and valueUnit. Code outside RowsBean must name RowsBean.RealMinitorBean
         * explicitly to get the same type.
         */
        private List<RealMinitorBean> realMonitorValues;
        private String updateTime;

        public String getEquipId() {
            return equipId;
        }

        public String getEquipIndexCode() {
            return equipIndexCode;
        }

        public String getEquipTypeCode() {
            return equipTypeCode;
        }

        public int getMonitorException() {
            return monitorException;
        }

        public String getName() {
            return name;
        }

        public List<RealMinitorBean> getRealMonitorValues() {
            return realMonitorValues;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public static class RealMinitorBean implements Serializable {
            private String monitorType;
            private String monitorValue;
            private String valueUnit;

            public String getMonitorType() {
                return monitorType;
            }

            public String getMonitorValue() {
                return monitorValue;
            }

            public String getValueUnit() {
                return valueUnit;
            }
        }
    }
}
