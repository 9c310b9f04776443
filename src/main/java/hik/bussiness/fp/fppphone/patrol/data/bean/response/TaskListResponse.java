package hik.bussiness.fp.fppphone.patrol.data.bean.response;

import java.util.List;

/**
 * 一页巡更任务
 */
public class TaskListResponse {
    private int page;
    private int totalPage;
    private int total;
    private List<RowsBean> rows;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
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

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * 一条巡更任务; state 1 已结束, 2 待巡更, 3 巡更中; planPeriod 1 日, 2 月
     */
    public static class RowsBean {
        private String id;
        private String planName;
        private String patrolUserId;
        private String patrolUserName;
        private int planPeriod;
        private String taskStartTime;
        private String taskEndTime;
        private int finishedPointCount;
        private int totalPointCount;
        private int state;
        private int resultState;
        private int handleStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getPatrolUserId() {
            return patrolUserId;
        }

        public void setPatrolUserId(String patrolUserId) {
            this.patrolUserId = patrolUserId;
        }

        public String getPatrolUserName() {
            return patrolUserName;
        }

        public void setPatrolUserName(String patrolUserName) {
            this.patrolUserName = patrolUserName;
        }

        public int getPlanPeriod() {
            return planPeriod;
        }

        public void setPlanPeriod(int planPeriod) {
            this.planPeriod = planPeriod;
        }

        public String getTaskStartTime() {
            return taskStartTime;
        }

        public void setTaskStartTime(String taskStartTime) {
            this.taskStartTime = taskStartTime;
        }

        public String getTaskEndTime() {
            return taskEndTime;
        }

        public void setTaskEndTime(String taskEndTime) {
            this.taskEndTime = taskEndTime;
        }

        public int getFinishedPointCount() {
            return finishedPointCount;
        }

        public void setFinishedPointCount(int finishedPointCount) {
            this.finishedPointCount = finishedPointCount;
        }

        public int getTotalPointCount() {
            return totalPointCount;
        }

        public void setTotalPointCount(int totalPointCount) {
            this.totalPointCount = totalPointCount;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getResultState() {
            return resultState;
        }

        public void setResultState(int resultState) {
            this.resultState = resultState;
        }

        public int getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(int handleStatus) {
            this.handleStatus = handleStatus;
        }
    }
}
