/*
 * Holds a code and a count as two ints, both 0 when absent from the data.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class AlarmMsgResponse extends BaseEntity {
    private int code;
    private int count;

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }
}
