/*
 * A sensor-type option for a list popup with an id, a name and a parentId. The ids are ints, so
 * unset ones read 0, and toString returns only the name for display.
 */
package hik.business.fp.fpbphone.main.data.bean;

public class SensorTypeBean extends ListPopBean {
    private int id;
    private String name;
    private int parentId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public String toString() {
        return name;
    }
}
