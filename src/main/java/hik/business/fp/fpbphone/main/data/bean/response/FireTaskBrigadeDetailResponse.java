package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class FireTaskBrigadeDetailResponse extends BaseEntity {
    private String impleEntNumber;
    private String taskContent;
    private String taskEndTime;
    private String taskName;
    private String taskStartTime;
    private int taskState;
    private String totalEntNumber;

    public String getImpleEntNumber() {
        return impleEntNumber;
    }

    public void setImpleEntNumber(String impleEntNumber) {
        this.impleEntNumber = impleEntNumber;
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
}
