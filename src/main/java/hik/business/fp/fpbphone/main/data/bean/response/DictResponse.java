/*
 * Holds one dictionary entry with an int code, a name and a value, all of them settable.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.data.bean.ListPopBean;

public class DictResponse extends ListPopBean {
    private int dictCode;
    private String dictName;
    private String dictValue;

    public int getDictCode() {
        return dictCode;
    }

    public void setDictCode(int dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    /**
     * Returns only dictName, so any list or text that relies on toString shows the name alone, and
     * it returns null when the name is not set.
     */
    @Override
    public String toString() {
        return dictName;
    }
}
