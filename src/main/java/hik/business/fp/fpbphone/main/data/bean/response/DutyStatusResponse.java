/*
 * Holds an id and a status, both as strings, so the status is not limited to numbers.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class DutyStatusResponse extends BaseEntity {
    private String id;
    private String status;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
