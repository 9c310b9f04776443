/*
 * Pairs an index code with an int type code. Both are set and read as given, and an unset type
 * reads as 0.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class EntTypeResponse extends BaseEntity {

    private String indexCode;
    private int type;

    public String getIndexCode() {
        return indexCode;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
