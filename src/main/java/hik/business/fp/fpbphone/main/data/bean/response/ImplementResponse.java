/*
 * Holds a details text and a list of picture paths. getPicPaths returns the stored list itself, so
 * changing that list changes this object.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.util.List;

public class ImplementResponse extends BaseEntity {
    private String details;
    private List<String> picPaths;

    public String getDetails() {
        return details;
    }

    public List<String> getPicPaths() {
        return picPaths;
    }
}
