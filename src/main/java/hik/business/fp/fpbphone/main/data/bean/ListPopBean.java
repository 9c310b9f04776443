/*
 * Holds a single selection flag for a list item. A new instance starts unselected, because a
 * boolean field defaults to false.
 */
package hik.business.fp.fpbphone.main.data.bean;

/**
 * 说明:用于表示POP
 */
public class ListPopBean {
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    //条目是否保持选中
    private boolean isSelect;
}
