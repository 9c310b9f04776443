/*
 * A list-popup option pairing an int type with its label; both are set only by the constructor,
 * and toString returns the label.
 */
package hik.business.fp.fpbphone.main.data.bean;

public class PreventTypeBean extends ListPopBean {
    private String name;
    private int type;

    public PreventTypeBean() {
    }

    public PreventTypeBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return name;
    }
}
