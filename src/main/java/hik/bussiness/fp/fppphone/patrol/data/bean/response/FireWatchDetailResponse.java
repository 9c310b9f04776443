package hik.bussiness.fp.fppphone.patrol.data.bean.response;

import java.util.List;

/**
 * 消防巡查任务详情
 */
public class FireWatchDetailResponse {
    private String taskName;
    private String enterpriseName;
    private String planName;
    private String inspectionUserId;
    private String dealTime;
    private List<HisVOListBean> hisVOList;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getInspectionUserId() {
        return inspectionUserId;
    }

    public void setInspectionUserId(String inspectionUserId) {
        this.inspectionUserId = inspectionUserId;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public List<HisVOListBean> getHisVOList() {
        return hisVOList;
    }

    public void setHisVOList(List<HisVOListBean> hisVOList) {
        this.hisVOList = hisVOList;
    }

    /**
     * 一条巡查记录; state 1 正常
     */
    public static class HisVOListBean {
        private String location;
        private String description;
        private int state;
        private List<String> picUrls;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<String> getPicUrls() {
            return picUrls;
        }

        public void setPicUrls(List<String> picUrls) {
            this.picUrls = picUrls;
        }
    }
}
