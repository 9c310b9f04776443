/*
 * Holds one page of task list results: rows lists the tasks and totalPage gives a page count. Each
 * row combines the fields of both task detail responses: counts as strings, and implement,
 * permission and state as int codes. It also carries two separate task ids, a brigade one and an
 * enterprise one.
 */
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

    public int getTotalPage() {
        return totalPage;
    }

    public static class RowsBean implements Serializable {
        private String impleEntNumber;
        private int implement;
        /**
         * Like implement and taskState, this is a plain int that reads 0 when not filled, so a 0
         * cannot be told apart from an absent value.
         */
        private int permission;
        private String taskContent;
        private String taskEndTime;
        private String taskName;
        private String taskStartTime;
        private int taskState;
        private String totalEntNumber;
        /**
         * The two ids are independent fields, and each getter returns null when its own field was
         * not filled. Check the one in use before relying on it.
         */
        private String brigadeTaskId;
        private String entTaskId;

        public String getImpleEntNumber() {
            return impleEntNumber;
        }

        public int getImplement() {
            return implement;
        }

        public int getPermission() {
            return permission;
        }

        public String getTaskContent() {
            return taskContent;
        }

        public String getTaskEndTime() {
            return taskEndTime;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskStartTime() {
            return taskStartTime;
        }

        public int getTaskState() {
            return taskState;
        }

        public String getTotalEntNumber() {
            return totalEntNumber;
        }

        public String getBrigadeTaskId() {
            return brigadeTaskId;
        }

        public String getEntTaskId() {
            return entTaskId;
        }
    }
}
