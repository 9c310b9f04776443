package hik.bussiness.fp.fppphone.patrol.data.bean.request;

/**
 * 任务下的巡更点: status 1 已巡, 2 未巡
 */
public class PatrolPointListBody {
    private String id;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
