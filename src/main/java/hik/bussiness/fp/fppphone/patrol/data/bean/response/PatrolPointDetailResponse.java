/*
 * Detail of one patrol point as returned by the server together with its devices; it also holds
 * the result the user enters for each device during this patrol. The top-level fields describe the
 * point and its last patrol, and each RowsBean pairs the device's previous result (lastState,
 * faultDescription, picUrlLst) with the new one (handleStatus, desc, images).
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.response;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡更点详情及其设备
 */
public class PatrolPointDetailResponse {
    private String pointName;
    /**
     * status and result are plain int codes with setters, so they can be changed locally.
     */
    private int status;
    private int result;
    /**
     * The user name and the real name arrive as separate fields.
     */
    private String patrolUserName;
    private String patrolUserRealName;
    private String location;
    private String regionIndexCode;
    private String regionIndexName;
    private String lastPatrolTime;
    /**
     * Null when not filled; the setter replaces the whole device list.
     */
    private List<RowsBean> appPatrolDeviceVOList;

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getPatrolUserName() {
        return patrolUserName;
    }

    public void setPatrolUserName(String patrolUserName) {
        this.patrolUserName = patrolUserName;
    }

    public String getPatrolUserRealName() {
        return patrolUserRealName;
    }

    public void setPatrolUserRealName(String patrolUserRealName) {
        this.patrolUserRealName = patrolUserRealName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public String getRegionIndexName() {
        return regionIndexName;
    }

    public String getLastPatrolTime() {
        return lastPatrolTime;
    }

    public List<RowsBean> getAppPatrolDeviceVOList() {
        return appPatrolDeviceVOList;
    }

    public void setAppPatrolDeviceVOList(List<RowsBean> appPatrolDeviceVOList) {
        this.appPatrolDeviceVOList = appPatrolDeviceVOList;
    }

    /**
     * 点位下的一个设备; lastState 上次结果 1 正常 2 异常; handleStatus/desc/images 为本次处理
     */
    public static class RowsBean {
        private String id;
        private String deviceName;
        /**
         * deviceJudgment and remark have setters as well as getters, so they can be overwritten
         * after loading.
         */
        private String deviceJudgment;
        private String remark;
        /**
         * Production and expiration dates stay strings; nothing here parses or compares them.
         */
        private String productionDate;
        private String expirationDate;
        /**
         * The device's last patrol result, 1 for normal and 2 for abnormal, with faultDescription
         * and picUrlLst describing that earlier fault.
         */
        private int lastState;
        private String faultDescription;
        private List<String> picUrlLst;
        /**
         * The new result entered in this session; it stays 0, neither normal nor abnormal, until
         * setHandleStatus is called.
         */
        private int handleStatus;
        private String desc;
        /**
         * Starts as an empty list with no setter, so new images are added through getImages, which
         * returns this object's own list.
         */
        private List<String> images = new ArrayList<>();

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceJudgment() {
            return deviceJudgment;
        }

        public void setDeviceJudgment(String deviceJudgment) {
            this.deviceJudgment = deviceJudgment;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getProductionDate() {
            return productionDate;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public int getLastState() {
            return lastState;
        }

        public String getFaultDescription() {
            return faultDescription;
        }

        public List<String> getPicUrlLst() {
            return picUrlLst;
        }

        public int getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(int handleStatus) {
            this.handleStatus = handleStatus;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
