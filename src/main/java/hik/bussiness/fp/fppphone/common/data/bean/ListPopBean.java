/*
 * Holder for a selectable list entry, with a selection flag that starts as false.
 */
package hik.bussiness.fp.fppphone.common.data.bean;

public class ListPopBean {
    private boolean isSelect ;

    public ListPopBean() {
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
