/*
 * Request body creating a fire task for one or more regions, with a name, content and start and
 * end times. Times are strings as the caller builds them, and their order is not checked; the
 * region list is held by reference.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

import java.util.List;

public class FireTaskAddBody extends BaseRequest {
    private List<String> regionIndexCodes;
    private String taskContent;
    private String taskEndTime;
    private String taskName;
    private String taskStartTime;

    public void setRegionIndexCodes(List<String> regionIndexCodes) {
        this.regionIndexCodes = regionIndexCodes;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskStartTime(String taskStartTime) {
        this.taskStartTime = taskStartTime;
    }
}
