/*
 * Holds one page of fault rows, each with a name, an id, a report time, an int state and an entId,
 * together with the total page count.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class FaultListResponse extends BaseEntity {
    private List<RowsBean> rows;
    private int totalPage;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class RowsBean implements Serializable {
        private String failureName;
        private String id;
        private String reportTime;
        private int state;
        private String entId;

        public String getFailureName() {
            return failureName;
        }

        public String getId() {
            return id;
        }

        public String getReportTime() {
            return reportTime;
        }

        public int getState() {
            return state;
        }

        /**
         * The only setter on a row, so a fault's state can be updated in place while the rest
         * stays as received.
         */
        public void setState(int state) {
            this.state = state;
        }

        public String getEntId() {
            return entId;
        }
    }
}
