/*
 * A list-popup choice pairing a name with an int value. toString returns the name alone, so a view
 * that renders items by toString shows only it.
 */
package hik.business.fp.fpbphone.main.data.bean;

public class BaseListPopBean extends ListPopBean {
    private String name;
    private int value;

    public BaseListPopBean() {
    }

    public BaseListPopBean(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
