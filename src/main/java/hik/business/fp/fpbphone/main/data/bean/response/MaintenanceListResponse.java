/*
 * Holds one page of work orders with both a page count and a separate total count. Each row has a
 * fault name and int fault source, position, creation time, order id and int order status.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class MaintenanceListResponse extends BaseEntity {
    private List<RowsBean> rows;
    private int totalPage;
    /**
     * Kept apart from totalPage; both are plain ints that read 0 when not filled.
     */
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotal() {
        return total;
    }

    public static class RowsBean implements Serializable {
        private String createTime;
        private String faultName;
        private int faultSource;
        private String position;
        private String workOrderId;
        private int workOrderStatus;

        public String getCreateTime() {
            return createTime;
        }

        public String getFaultName() {
            return faultName;
        }

        public int getFaultSource() {
            return faultSource;
        }

        public String getPosition() {
            return position;
        }

        public String getWorkOrderId() {
            return workOrderId;
        }

        public int getWorkOrderStatus() {
            return workOrderStatus;
        }

        /**
         * The only setter in this file. It changes a row's status in place, so a list holding that
         * row sees the new value without any reload.
         */
        public void setWorkOrderStatus(int workOrderStatus) {
            this.workOrderStatus = workOrderStatus;
        }
    }
}
