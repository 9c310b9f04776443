/*
 * Holds one page of linked-system resources. Each row gives a location, resource name, serial
 * number, type name, update time and an int operating status code.
 */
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

    public int getTotalPage() {
        return totalPage;
    }

    public static class RowsBean implements Serializable {
        private String location;
        /**
         * Defaults to 0 when not filled, so a zero can mean either that code or an absent value.
         */
        private int operatingStatus;
        private String resourceName;
        private String resourceSerialNumber;
        private String typeName;
        private String updateTime;

        public String getLocation() {
            return location;
        }

        public int getOperatingStatus() {
            return operatingStatus;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getResourceSerialNumber() {
            return resourceSerialNumber;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
