/*
 * Wraps a list of monitor values kept as strings. Unlike the other responses here it has a setter,
 * so callers can replace the list.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.util.List;

public class SingleMonitorResponse extends BaseEntity {
    private List<String> monitorData;

    public List<String> getMonitorData() {
        return monitorData;
    }

    public void setMonitorData(List<String> monitorData) {
        this.monitorData = monitorData;
    }
}
