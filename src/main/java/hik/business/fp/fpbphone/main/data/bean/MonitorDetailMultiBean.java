/*
 * One timestamped sample holding several values as strings. The list is stored and returned by
 * reference, so changes made through getValue show in the bean.
 */
package hik.business.fp.fpbphone.main.data.bean;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.util.ArrayList;

public class MonitorDetailMultiBean extends BaseEntity {
    private String date;
    private ArrayList<String> value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<String> getValue() {
        return value;
    }

    public void setValue(ArrayList<String> value) {
        this.value = value;
    }
}
