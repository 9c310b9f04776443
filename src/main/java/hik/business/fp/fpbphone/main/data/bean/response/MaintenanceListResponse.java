package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class MaintenanceListResponse extends BaseEntity {
    private List<RowsBean> rows;
    private int totalPage;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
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

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFaultName() {
            return faultName;
        }

        public void setFaultName(String faultName) {
            this.faultName = faultName;
        }

        public int getFaultSource() {
            return faultSource;
        }

        public void setFaultSource(int faultSource) {
            this.faultSource = faultSource;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getWorkOrderId() {
            return workOrderId;
        }

        public void setWorkOrderId(String workOrderId) {
            this.workOrderId = workOrderId;
        }

        public int getWorkOrderStatus() {
            return workOrderStatus;
        }

        public void setWorkOrderStatus(int workOrderStatus) {
            this.workOrderStatus = workOrderStatus;
        }
    }
}
