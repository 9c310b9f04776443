/*
 * Forms a tree of sensor types. Each node has an id, a name and a children list of the same type,
 * which may be null or empty at a leaf.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.util.List;

public class SensorTypeResponse extends BaseEntity {
    private List<SensorTypeResponse> children;
    private String id;
    private String name;

    public List<SensorTypeResponse> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
