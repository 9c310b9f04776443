/*
 * Carries a device's monitoring reply in three parts: current readings (one per monitor type), a
 * trend series of dated points, and the list of monitor type strings. Each trend point holds
 * per-type history details. MonitorTrend.detailOf picks one type's detail from a point and falls
 * back to the point's first detail. The class keeps no links between the three lists, so a type in
 * one list need not appear in the others.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import android.text.TextUtils;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.util.List;

public class MonitorDetailResponse extends BaseEntity{
    /**
     * One entry per current reading, each tagged by its own monitorType string. Nothing here
     * checks these types against monitorTypes or trendData.
     */
    private List<AppCurrentValue> realMonitorValue;
    /**
     * Kept in the order received. Each element is one date with details for possibly several
     * monitor types.
     */
    private List<MonitorTrend> trendData;

    /**
     * Plain type strings. detailOf takes a type string as its argument but never reads this list.
     */
    private List<String> monitorTypes;

    public List<AppCurrentValue> getRealMonitorValue() {
        return realMonitorValue;
    }

    public void setRealMonitorValue(List<AppCurrentValue> realMonitorValue) {
        this.realMonitorValue = realMonitorValue;
    }

    public List<MonitorTrend> getTrendData() {
        return trendData;
    }

    public void setTrendData(List<MonitorTrend> trendData) {
        this.trendData = trendData;
    }

    public List<String> getMonitorTypes() {
        return monitorTypes;
    }

    public void setMonitorTypes(List<String> monitorTypes) {
        this.monitorTypes = monitorTypes;
    }

    /**
     * A reading's value is kept as the string received, with no numeric parsing. snrValue is a
     * boxed Integer, so it is null when unset, and unboxing it into an int then throws
     * NullPointerException.
     */
    public static class AppCurrentValue{
        private String monitorType;
        private String dataUnit;
        private String currentValue;
        private Integer snrValue;

        public String getMonitorType() {
            return monitorType;
        }

        public void setMonitorType(String monitorType) {
            this.monitorType = monitorType;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public String getCurrentValue() {
            return currentValue;
        }

        public void setCurrentValue(String currentValue) {
            this.currentValue = currentValue;
        }

        public Integer getSnrValue() {
            return snrValue;
        }

        public void setSnrValue(Integer snrValue) {
            this.snrValue = snrValue;
        }
    }

    /**
     * The date is kept as text and never parsed. detailOf depends on details being non-null and
     * non-empty.
     */
    public static class MonitorTrend{
        private String date;
        private List<MonitorDetail> details;
        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<MonitorDetail> getDetails() {
            return details;
        }

        public void setDetails(List<MonitorDetail> details) {
            this.details = details;
        }

        /** The detail of this monitor type, else (no detail of it, or no type chosen) the first. */
        public MonitorDetail detailOf(String monitorType) {
            // Seeding with index 0 is what gives the fallback. If details is empty, get(0) throws
            // IndexOutOfBoundsException before the loop runs. If details is null, this line throws
            // NullPointerException.
            MonitorDetail detail = details.get(0);
            // The loop never breaks on a match, so the last match wins: for details [A, B, A2]
            // where A and A2 share type "x", detailOf("x") returns A2. TextUtils.equals counts two
            // nulls as equal, so a null argument selects the last detail whose type is also null.
            for (MonitorDetail temp : details) {
                detail = TextUtils.equals(temp.getMonitorType(), monitorType) ? temp : detail;
            }
            return detail;
        }

    }

    /**
     * One type's history entry within a trend point. The history, min and max values stay strings,
     * and snrValue is a nullable Integer.
     */
    public static class MonitorDetail{
        private String monitorType;
        private String historyValue;
        private String dataUnit;
        private Integer snrValue;
        private String minValue;
        private String maxValue;

        public String getMonitorType() {
            return monitorType;
        }

        public void setMonitorType(String monitorType) {
            this.monitorType = monitorType;
        }

        public String getHistoryValue() {
            return historyValue;
        }

        public void setHistoryValue(String historyValue) {
            this.historyValue = historyValue;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public Integer getSnrValue() {
            return snrValue;
        }

        public void setSnrValue(Integer snrValue) {
            this.snrValue = snrValue;
        }

        public String getMinValue() {
            return minValue;
        }

        public void setMinValue(String minValue) {
            this.minValue = minValue;
        }

        public String getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(String maxValue) {
            this.maxValue = maxValue;
        }
    }
}
