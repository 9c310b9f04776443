/*
 * Wraps a single string id; getId yields null if nothing filled it.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class HandoverResponse extends BaseEntity {
    private String id;

    public String getId() {
        return id;
    }
}
