package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class FireTaskListResponse extends BaseEntity {
    private List<RowsBean> rows;
    private int totalPage;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class RowsBean implements Serializable {
        private String impleEntNumber;
        private int implement;
        private int permission;
        private String taskContent;
        private String taskEndTime;
        private String taskName;
        private String taskStartTime;
        private int taskState;
        private String totalEntNumber;
        private String brigadeTaskId;
        private String entTaskId;

        public String getImpleEntNumber() {
            return impleEntNumber;
        }

        public void setImpleEntNumber(String impleEntNumber) {
            this.impleEntNumber = impleEntNumber;
        }

        public int getImplement() {
            return implement;
        }

        public void setImplement(int implement) {
            this.implement = implement;
        }

        public int getPermission() {
            return permission;
        }

        public void setPermission(int permission) {
            this.permission = permission;
        }

        public String getTaskContent() {
            return taskContent;
        }

        public void setTaskContent(String taskContent) {
            this.taskContent = taskContent;
        }

        public String getTaskEndTime() {
            return taskEndTime;
        }

        public void setTaskEndTime(String taskEndTime) {
            this.taskEndTime = taskEndTime;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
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

        public String getTotalEntNumber() {
            return totalEntNumber;
        }

        public void setTotalEntNumber(String totalEntNumber) {
            this.totalEntNumber = totalEntNumber;
        }

        public String getBrigadeTaskId() {
            return brigadeTaskId;
        }

        public void setBrigadeTaskId(String brigadeTaskId) {
            this.brigadeTaskId = brigadeTaskId;
        }

        public String getEntTaskId() {
            return entTaskId;
        }

        public void setEntTaskId(String entTaskId) {
            this.entTaskId = entTaskId;
        }
    }
}
