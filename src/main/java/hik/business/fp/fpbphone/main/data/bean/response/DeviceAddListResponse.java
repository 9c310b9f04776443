/*
 * Holds one page of devices with the total page count; each row gives an id, a device index code,
 * a name and an int device type. The id and the index code are separate strings, and all values
 * are read-only.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class DeviceAddListResponse extends BaseEntity {
    private List<RowsBean> rows;
    private int totalPage;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class RowsBean implements Serializable {
        private String deviceIndexCode;
        private String deviceName;
        private int deviceType;
        private String id;

        public String getDeviceIndexCode() {
            return deviceIndexCode;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public String getId() {
            return id;
        }
    }
}
