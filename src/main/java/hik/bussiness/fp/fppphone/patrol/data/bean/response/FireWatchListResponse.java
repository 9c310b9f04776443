package hik.bussiness.fp.fppphone.patrol.data.bean.response;

import java.util.List;

/**
 * 一页消防巡查任务
 */
public class FireWatchListResponse {
    private int total;
    private int totalPage;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * 一条巡查任务; taskState 1 未完成, 2 已完成; resultState 1 正常
     */
    public static class RowsBean {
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

        public void setId(String id) {
            this.id = id;
        }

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

        public String getTaskStartTime() {
            return taskStartTime;
        }

        public void setTaskStartTime(String taskStartTime) {
            this.taskStartTime = taskStartTime;
        }

        public int getTaskState() {
            return taskState;
        }

        public void setTaskState(int taskState) {
            this.taskState = taskState;
        }

        public int getResultState() {
            return resultState;
        }

        public void setResultState(int resultState) {
            this.resultState = resultState;
        }
    }
}
