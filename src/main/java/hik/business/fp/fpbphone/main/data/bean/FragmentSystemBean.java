/*
 * A code and name pair with plain getters and setters; neither is checked, and unset they read 0
 * and null.
 */
package hik.business.fp.fpbphone.main.data.bean;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class FragmentSystemBean extends BaseEntity {
    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
