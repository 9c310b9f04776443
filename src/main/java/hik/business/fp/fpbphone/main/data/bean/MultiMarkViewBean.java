/*
 * One reading with its type, unit and value, all strings. The value stays text, so a caller that
 * needs a number parses it and handles bad input on its own.
 */
package hik.business.fp.fpbphone.main.data.bean;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class MultiMarkViewBean extends BaseEntity {
    private String type;
    private String unit;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
