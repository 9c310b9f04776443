/*
 * One page of fire watch tasks: the total count, the page count and the rows for this page.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.response;

import java.util.List;

/**
 * 一页消防巡查任务
 */
public class FireWatchListResponse {
    /**
     * total counts tasks across all pages, while totalPage counts pages.
     */
    private int total;
    private int totalPage;
    /**
     * Null when not filled, because there is no default list.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * 一条巡查任务; taskState 1 未完成, 2 已完成; resultState 1 正常
     */
    public static class RowsBean {
        /**
         * Each row has only getters. A taskState of 1 means unfinished and 2 means finished, a
         * resultState of 1 means normal, and ids and times are kept as strings.
         */
        private String id;
        private String taskName;
        private String enterpriseName;
        private String planName;
        private String inspectionUserId;
        private String taskStartTime;
        private int taskState;
        private int resultState;

        public String getId() {
            return id;
        }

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

        public String getTaskStartTime() {
            return taskStartTime;
        }

        public int getTaskState() {
            return taskState;
        }

        public int getResultState() {
            return resultState;
        }
    }
}
