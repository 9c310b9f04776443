package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class LinkSystemListResponse extends BaseEntity {
    private List<RowsBean> rows;
    private int totalPage;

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

    public static class RowsBean implements Serializable {
        private String location;
        private int operatingStatus;
        private String resourceName;
        private String resourceSerialNumber;
        private String typeName;
        private String updateTime;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public int getOperatingStatus() {
            return operatingStatus;
        }

        public void setOperatingStatus(int operatingStatus) {
            this.operatingStatus = operatingStatus;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public String getResourceSerialNumber() {
            return resourceSerialNumber;
        }

        public void setResourceSerialNumber(String resourceSerialNumber) {
            this.resourceSerialNumber = resourceSerialNumber;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
