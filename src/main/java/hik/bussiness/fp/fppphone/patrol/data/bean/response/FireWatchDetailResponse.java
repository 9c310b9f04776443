/*
 * Detail of one fire watch inspection task: the task, enterprise and plan names, the inspecting
 * user, the handling time and the list of inspection records.
 */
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
    /**
     * Null until filled from outside, because there is no default list.
     */
    private List<HisVOListBean> hisVOList;

    public String getTaskName() {
        return taskName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getPlanName() {
        return planName;
    }

    public String getInspectionUserId() {
        return inspectionUserId;
    }

    public String getDealTime() {
        return dealTime;
    }

    public List<HisVOListBean> getHisVOList() {
        return hisVOList;
    }

    /**
     * 一条巡查记录; state 1 正常
     */
    public static class HisVOListBean {
        /**
         * One record's location, description, state and picture URLs; a state of 1 means normal,
         * and picUrls is null when absent.
         */
        private String location;
        private String description;
        private int state;
        private List<String> picUrls;

        public String getLocation() {
            return location;
        }

        public String getDescription() {
            return description;
        }

        public int getState() {
            return state;
        }

        public List<String> getPicUrls() {
            return picUrls;
        }
    }
}
