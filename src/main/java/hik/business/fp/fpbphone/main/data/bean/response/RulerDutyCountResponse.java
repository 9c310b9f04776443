/*
 * Holds an integer code and a message. code reads 0 when it is never filled, so a 0 cannot tell an
 * absent value from a real zero.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class RulerDutyCountResponse extends BaseEntity {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
