/*
 * Paging request for patrol tasks, filtered by admin role, a today-only flag, status and patrol
 * user ids.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.request;

import java.util.List;

/**
 * 任务分页: admin 1 管理员, 2 普通; todayTask 1 今日, 2 全部; status -1 不过滤
 */
public class TaskListBody {
    private int admin;
    private int page;
    private int pageSize;
    /**
     * The int default is 0, not -1, so status must be set to -1 explicitly when no status filter
     * is wanted.
     */
    private int status;
    private int todayTask;
    private List<String> patrolUserIds;

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTodayTask(int todayTask) {
        this.todayTask = todayTask;
    }

    public void setPatrolUserIds(List<String> patrolUserIds) {
        this.patrolUserIds = patrolUserIds;
    }
}
