/*
 * Three cascade filters, each with an int code in type: ALL is 0, NOT_CASCADE 1 and CASCADE 2.
 */
package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

@Keep
public enum CascadeType {
    /**
     * 所有
     */
    ALL(0),
    /**
     * 非级联
     */
    NOT_CASCADE(1),
    /**
     * 级联
     */
    CASCADE(2);

    public final int type;

    CascadeType(int type) {
        this.type = type;
    }
}
