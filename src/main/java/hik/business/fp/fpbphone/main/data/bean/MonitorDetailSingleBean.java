/*
 * One timestamped sample with a single string value and an snrValue. snrValue is an Integer, so it
 * stays null when unset instead of reading 0 as an int would; the value is kept as text.
 */
package hik.business.fp.fpbphone.main.data.bean;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class MonitorDetailSingleBean extends BaseEntity {
    private String date;
    private Integer snrValue;
    private String value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getSnrValue() {
        return snrValue;
    }

    public void setSnrValue(Integer snrValue) {
        this.snrValue = snrValue;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
