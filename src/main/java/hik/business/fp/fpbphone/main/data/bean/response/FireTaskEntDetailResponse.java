/*
 * Carries one task's detail with the same task fields as FireTaskBrigadeDetailResponse, but with
 * an int implement code in place of the two enterprise counts.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class FireTaskEntDetailResponse extends BaseEntity {
    /**
     * Nothing here assigns it, so it reads 0 until filled, the same as a real 0 code.
     */
    private int implement;
    private String taskContent;
    private String taskEndTime;
    private String taskName;
    private String taskStartTime;
    private int taskState;

    public int getImplement() {
        return implement;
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
}
