/*
 * Pairs a facility type and handle status with a description and a photo list. Type, status and
 * description have setters, while the photos are changed through the list itself.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/** One facility of an inspection report: its type, result, description and photos (none at first). */
public class FacilityTypeResponse extends BaseEntity {
    private String desc;
    private int handleStatus;
    /**
     * Has no setter, so callers add or remove photos on the list that getImages returns, which is
     * this same list.
     */
    private List<String> images = new ArrayList<>();
    private int type;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public List<String> getImages() {
        return images;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
