/*
 * LitePal table row for a patrol point result that could not be uploaded, kept for the next sync,
 * and it owns one PatrolPointHandlerItemBean per device. The in-memory handles list is filled
 * before saving, while getHandles(2) reads the saved items back by this row's id.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * <Pre>
 * 未能上传的巡更点处理结果(表)，下次同步时上传
 * </Pre>
 */
public class PatrolPointHandlerBean extends LitePalSupport {
    /**
     * LitePal uses the field named id as the primary key and fills it on save, so it stays 0 until
     * then.
     */
    private int id;
    //提交人
    private String userId;
    private String taskId;
    private String pointId;
    private String submitTime;
    //各设备的处理
    private List<PatrolPointHandlerItemBean> handles = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    /**
     * @param type 1：本对象持有的处理；2：数据库中关联到本条的处理
     */
    public List<PatrolPointHandlerItemBean> getHandles(int type) {
        // Type 2 queries the item table on the association column LitePal keeps for the owner,
        // matching this row's id. Any other type value, not only 1, returns the in-memory list.
        if (type == 2) {
            return LitePal.where("patrolpointhandlerbean_id = ?", String.valueOf(id)).find(PatrolPointHandlerItemBean.class);
        }
        return handles;
    }

    public void setHandles(List<PatrolPointHandlerItemBean> handles) {
        this.handles = handles;
    }
}
