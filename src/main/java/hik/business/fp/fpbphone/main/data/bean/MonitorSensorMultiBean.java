/*
 * One timestamped sample carrying several typed readings, each a MultiMarkViewBean with a type,
 * unit and value. The list is held and returned by reference.
 */
package hik.business.fp.fpbphone.main.data.bean;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.util.ArrayList;

public class MonitorSensorMultiBean extends BaseEntity {
    private String date;
    private ArrayList<MultiMarkViewBean> value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<MultiMarkViewBean> getValue() {
        return value;
    }

    public void setValue(ArrayList<MultiMarkViewBean> value) {
        this.value = value;
    }
}
