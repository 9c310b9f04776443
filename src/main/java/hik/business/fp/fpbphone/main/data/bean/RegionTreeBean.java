/*
 * A node of a region tree with an id, a name and available and leaf flags. It offers only getters,
 * so both flags read false until something else fills them.
 */
package hik.business.fp.fpbphone.main.data.bean;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class RegionTreeBean extends BaseEntity {
    private String id;
    private String name;
    private boolean available;
    private boolean leaf;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isLeaf() {
        return leaf;
    }
}
