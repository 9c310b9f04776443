/*
 * Holds a single integer sign status. Its codes are not interpreted here, and it reads 0 when
 * never set.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class SignResponse extends BaseEntity {
    private int signStatu;

    public int getSignStatu() {
        return signStatu;
    }

    public void setSignStatu(int signStatu) {
        this.signStatu = signStatu;
    }
}
