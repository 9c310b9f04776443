/*
 * Holds one page of patrol tasks as read from a response: the page number, the page count and the
 * rows. Each row carries a task's plan and patrolling user, period code, start and end times as
 * text, point progress, and three int codes for state, result and handling. Values arrive by
 * reflection.
 */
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

    public int getTotalPage() {
        return totalPage;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * 一条巡更任务; state 1 已结束, 2 待巡更, 3 巡更中; planPeriod 1 日, 2 月
     */
    public static class RowsBean {
        private String id;
        private String planName;
        private String patrolUserId;
        private String patrolUserName;
        /**
         * Read as a raw code; nothing here checks that it is one of the listed values.
         */
        private int planPeriod;
        private String taskStartTime;
        private String taskEndTime;
        /**
         * Read together with totalPointCount as progress; for example, 3 and 10 mean three of ten
         * points are done.
         */
        private int finishedPointCount;
        private int totalPointCount;
        private int state;
        private int resultState;
        private int handleStatus;

        public String getId() {
            return id;
        }

        public String getPlanName() {
            return planName;
        }

        public String getPatrolUserId() {
            return patrolUserId;
        }

        /**
         * Setters exist only for the patrol user id and name, the finished count and the handling
         * status. Those four can be updated in place after the page is loaded, while the rest stay
         * as received.
         */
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

        public String getTaskStartTime() {
            return taskStartTime;
        }

        public String getTaskEndTime() {
            return taskEndTime;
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

        public int getState() {
            return state;
        }

        public int getResultState() {
            return resultState;
        }

        public int getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(int handleStatus) {
            this.handleStatus = handleStatus;
        }
    }
}
