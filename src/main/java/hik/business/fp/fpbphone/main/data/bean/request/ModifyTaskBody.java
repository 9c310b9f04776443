package hik.business.fp.fpbphone.main.data.bean.request;

import java.util.List;

public class ModifyTaskBody extends BaseRequest {
    private String brigadeTaskId;
    private List<String> regionIndexCodes;
    private String taskContent;
    private String taskEndTime;
    private String taskName;
    private String taskStartTime;

    public String getBrigadeTaskId() {
        return brigadeTaskId;
    }

    public void setBrigadeTaskId(String brigadeTaskId) {
        this.brigadeTaskId = brigadeTaskId;
    }

    public List<String> getRegionIndexCodes() {
        return regionIndexCodes;
    }

    public void setRegionIndexCodes(List<String> regionIndexCodes) {
        this.regionIndexCodes = regionIndexCodes;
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
}
