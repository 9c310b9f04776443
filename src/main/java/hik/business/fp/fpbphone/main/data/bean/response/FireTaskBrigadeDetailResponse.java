/*
 * Carries one task's detail as read-only values: name, content, and start and end times as
 * strings, an int state code, and two enterprise counts.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class FireTaskBrigadeDetailResponse extends BaseEntity {
    /**
     * The counts are strings, so arithmetic or comparison needs parsing first, with null or
     * non-numeric text handled.
     */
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
}
