package hik.bussiness.isms.elsphone.data.bean;

import androidx.annotation.Keep;

/**
 * One event level: its key (1 low, 2 middle, 3 high), its name and its colour (#RRGGBB).
 */
@Keep
public class MessageLevelBean {

    private int key;
    private String value;
    private String color;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
