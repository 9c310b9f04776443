/*
 * Serializable body holding a single long point id, which stays 0 until set.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.request;

import java.io.Serializable;

public class PointDetailBody implements Serializable {
    private long pointId;

    public long getPointId() {
        return pointId;
    }

    public void setPointId(long pointId) {
        this.pointId = pointId;
    }
}
