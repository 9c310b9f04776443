/*
 * Upload body for a patrol point's result: the task and point ids, a submit time and one
 * ItemHandle per device. Its per-device fields mirror PatrolPointHandlerItemBean, where the fault
 * text is named desc instead of faultDescript, so data moved between the two needs that field
 * mapped by name.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.request;

import java.util.List;

/**
 * 巡更点处理结果
 */
public class PatrolPointDetailSubmitBody {
    private String taskId;
    private String pointId;
    private int status;
    private String submitTime;
    /**
     * Null until set; unlike the cached row classes, there is no empty default list.
     */
    private List<ItemHandle> deviceStatusInfoList;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public int getStatus() {
        return status;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public List<ItemHandle> getDeviceStatusInfoList() {
        return deviceStatusInfoList;
    }

    public void setDeviceStatusInfoList(List<ItemHandle> deviceStatusInfoList) {
        this.deviceStatusInfoList = deviceStatusInfoList;
    }

    /**
     * 一个设备的处理: status 1 正常, 2 异常
     */
    public static class ItemHandle {
        /**
         * Device status uses 1 for normal and 2 for abnormal, and an unset status stays 0.
         */
        private String deviceId;
        private String deviceName;
        private int status;
        private String faultDescript;
        /**
         * Null until setImages is called, so readers must handle a missing list.
         */
        private List<String> images;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getFaultDescript() {
            return faultDescript;
        }

        public void setFaultDescript(String faultDescript) {
            this.faultDescript = faultDescript;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
