/*
 * Holds a value trend: a min and a max, a unit, and a list of points, each a monitor value with
 * its time. Every field, including the nested ones, has a setter, so the caller can build or
 * change the whole object.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class DeviceTrendResponse extends BaseEntity {
    /**
     * All values are strings, min and max included, so they must be parsed before any arithmetic
     * or comparison; compared as strings, "10" sorts before "9".
     */
    private String maxValue;
    private String minValue;
    private List<TrendValuesBean> trendValues;
    private String valueUnit;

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

    public List<TrendValuesBean> getTrendValues() {
        return trendValues;
    }

    public void setTrendValues(List<TrendValuesBean> trendValues) {
        this.trendValues = trendValues;
    }

    public String getValueUnit() {
        return valueUnit;
    }

    public void setValueUnit(String valueUnit) {
        this.valueUnit = valueUnit;
    }

    public static class TrendValuesBean implements Serializable {
        private String monitorValue;
        private String monitorTime;

        public String getMonitorValue() {
            return monitorValue;
        }

        public void setMonitorValue(String monitorValue) {
            this.monitorValue = monitorValue;
        }

        public String getMonitorTime() {
            return monitorTime;
        }

        public void setMonitorTime(String monitorTime) {
            this.monitorTime = monitorTime;
        }
    }
}
