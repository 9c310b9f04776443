package hik.bussiness.fp.fppphone.patrol.data;

import android.text.TextUtils;

import hik.bussiness.fp.fppphone.patrol.data.bean.PatrolPointHandlerBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.PatrolPointHandlerItemBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.TaskPointItemLitePalBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.TaskPointLitePalBean;
import hik.common.fp.basekit.utils.StringUtil;

import java.util.List;

import org.litepal.LitePal;

/**
 * <Pre>
 * 数据库管理
 * </Pre>
 */
public class DBManager {
    private static DBManager mDBManager;

    /**
     * Lazily created on first call; the second null check inside the lock stops concurrent first
     * calls from each creating an instance.
     */
    public static DBManager getInstance() {
        if (mDBManager == null) {
            synchronized (DBManager.class) {
                if (mDBManager == null) {
                    mDBManager = new DBManager();
                }
            }
        }
        return mDBManager;
    }

    /**
     * 保存一条巡查点处理数据
     *
     * @param pointHandler
     * @return
     */
    public boolean savePatrolPointHandle(PatrolPointHandlerBean pointHandler) {
        if (pointHandler == null) {
            return false;
        }
        // Rows are matched by pointid, taskid and userid. On update only the handler's own columns
        // are written, and its items are saved only on first insert.
        List<PatrolPointHandlerBean> dbData = LitePal.where("pointid = ? and taskid = ? and userid = ?", pointHandler.getPointId(), pointHandler.getTaskId(), pointHandler.getUserId()).find(PatrolPointHandlerBean.class);
        if (dbData.size() > 0) {
            // 存在则修改
            pointHandler.updateAll("pointid = ? and taskid = ? and userid = ?", pointHandler.getPointId(), pointHandler.getTaskId(), pointHandler.getUserId());
        } else {
            // 不存在则添加
            List<PatrolPointHandlerItemBean> handles = pointHandler.getHandles(1);
            // Each item is linked to the handler and saved before the handler itself. The result
            // reflects only the handler save; item save results are ignored.
            for (PatrolPointHandlerItemBean item : handles) {
                item.setHandlerBean(pointHandler);
                item.save();
            }
            return pointHandler.save();
        }
        // The update branch reports true whatever number of rows updateAll touched.
        return true;
    }

    /**
     * 保存一条自动巡检任务点位信息数据
     *
     * @param pointData
     * @return
     */
    public boolean saveTaskPointData(TaskPointLitePalBean pointData) {
        if (pointData == null) {
            return false;
        }
        // On update, each item is matched by pointid within this task and items not yet stored are
        // added under it; the task row itself is not updated.
        List<TaskPointLitePalBean> dbData = LitePal.where("taskid = ?", pointData.getTaskId()).find(TaskPointLitePalBean.class);
        if (dbData != null && dbData.size() > 0) {
            // 存在则更新
            List<TaskPointItemLitePalBean> items = pointData.getPoints(1);
            for (TaskPointItemLitePalBean item : items) {
                if (findPointByTask(item.getPointId(), pointData.getTaskId()) != null) {
                    item.updateAll("pointid = ? and taskid = ?", item.getPointId(), pointData.getTaskId());
                } else {
                    item.setTaskBean(dbData.get(0));
                    item.save();
                }
            }
        } else {
            // 不存在则添加
            List<TaskPointItemLitePalBean> items = pointData.getPoints(1);
            // Items are linked and saved before the task row; only the task save decides the
            // return value.
            for (TaskPointItemLitePalBean item : items) {
                item.setTaskBean(pointData);
                item.save();
            }
            return pointData.save();
        }
        return true;
    }

    /**
     * 保存一条巡检点位数据
     *
     * @param pointData
     * @return
     */
    public boolean savePatrolItemPoint(TaskPointItemLitePalBean pointData) {
        if (pointData == null) {
            return false;
        }
        // A new point is inserted only under an existing task; without one the method returns
        // false.
        TaskPointLitePalBean taskData = LitePal.where("taskid = ?", pointData.getTaskId()).findFirst(TaskPointLitePalBean.class);
        TaskPointItemLitePalBean dbData = LitePal.where("pointid = ? and taskid = ?", pointData.getPointId(), pointData.getTaskId()).findFirst(TaskPointItemLitePalBean.class);
        // Existence is checked per task, and the update matches both pointid and taskid.
        if (dbData != null) {
            // 存在则更新
            pointData.updateAll("pointid = ? and taskid = ?", pointData.getPointId(), pointData.getTaskId());
        } else {
            // 不存在则添加
            if (taskData != null) {
                // 任务存在则添加
                pointData.setTaskBean(taskData);
                return pointData.save();
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断任务是否存在
     *
     * @param taskId
     * @return
     */
    public boolean isTaskPointDataExist(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return false;
        }
        List<TaskPointLitePalBean> dbData = LitePal.where("taskid = ?", taskId).find(TaskPointLitePalBean.class);
        return dbData != null && dbData.size() > 0;
    }

    /**
     * 判断任务下的点位是否存在
     *
     * @param taskId
     * @param pointId
     * @return
     */
    public boolean isTaskPointDataExist(String taskId, String pointId) {
        // An empty id returns false without querying.
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(pointId)) {
            return false;
        }
        TaskPointItemLitePalBean pointItem = findPointByTask(pointId, taskId);
        return pointItem != null;
    }

    /**
     * 更新任务完成数量
     *
     * @param taskId
     * @return
     */
    private boolean updateTaskFinishNum(String taskId) {
        // Reads the stored count, adds one and writes it to every row with this taskid, for
        // example 3 becomes 4.
        if (TextUtils.isEmpty(taskId)) {
            return false;
        }
        TaskPointLitePalBean data = LitePal.where("taskid = ?", taskId).findFirst(TaskPointLitePalBean.class);
        if (data != null) {
            int finishNum = data.getTaskFinish();
            finishNum += 1;
            data.setTaskFinish(finishNum);
            data.updateAll("taskid = ?", taskId);
            return true;
        }
        return false;
    }

    /**
     * 更新巡检点打卡状态
     *
     * @param taskId
     * @return
     */
    public boolean updatePointStatus(String taskId, String cardsn, int status, int result) {
        // An empty card number returns false without touching the database.
        if (cardsn == null || StringUtil.isEmpty(cardsn)) {
            return false;
        }
        // SQLite column names are case-insensitive, so taskId here names the same column as taskid
        // elsewhere.
        TaskPointItemLitePalBean data = LitePal.where("cardsn = ? and taskId = ?", cardsn, taskId).findFirst(TaskPointItemLitePalBean.class);
        if (data != null) {
            boolean repeated = LitePal.where("cardsn = ? and taskId = ? and status = ?", cardsn, taskId, String.valueOf(status)).count(TaskPointItemLitePalBean.class) > 0;
            data.setStatus(status);
            data.setResult(result);
            data.updateAll("cardsn = ? and taskId = ?", cardsn, taskId);
            // The count goes up only when the card's point did not already have this status; its
            // result is ignored.
            if (!repeated) {
                updateTaskFinishNum(taskId);
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * 通过用户id 去寻找所有该用户上报的所有巡查点处理数据
     *
     * @param userId
     * @return
     */
    public List<PatrolPointHandlerBean> findAllByPatrolPointHandle(String userId) {
        return LitePal.where("userid = ?", userId).find(PatrolPointHandlerBean.class);
    }

    /**
     * 通过用户id和任务id 去寻找该任务下的所有巡查点处理数据
     *
     * @param userId
     * @param taskId
     * @return
     */
    public List<PatrolPointHandlerBean> findAllByPatrolPointHandle(String userId, String taskId) {
        return LitePal.where("userid = ? and taskid = ?", userId, taskId).find(PatrolPointHandlerBean.class);
    }

    /**
     * 根据任务id查找任务
     *
     * @param taskId
     * @return
     */
    public TaskPointLitePalBean findTaskById(String taskId) {
        return LitePal.where("taskid = ?", taskId).findFirst(TaskPointLitePalBean.class);
    }

    /**
     * 根据点位id查找点位
     *
     * @param pointId
     * @return
     */
    public TaskPointItemLitePalBean findPointById(String pointId) {
        return LitePal.where("pointid = ?", pointId).findFirst(TaskPointItemLitePalBean.class);
    }

    /**
     * 根据点位id和任务id查找点位
     *
     * @param taskId
     * @param pointId
     * @return
     */
    public TaskPointItemLitePalBean findPointByTask(String pointId, String taskId) {
        return LitePal.where("pointid = ? and taskid = ?", pointId, taskId).findFirst(TaskPointItemLitePalBean.class);
    }

    /**
     * 根据卡号查找点位
     *
     * @param cardsn
     * @param taskId
     * @return
     */
    public TaskPointItemLitePalBean findPointByCardsn(String cardsn, String taskId) {
        return LitePal.where("cardsn = ? and taskid = ?", cardsn, taskId).findFirst(TaskPointItemLitePalBean.class);
    }

    /**
     * 通过id来删点数据
     *
     * @param id
     * @return
     */
    public int deletePatrolPointHandle(int id) {
        // Deletes by LitePal row id and returns the number of rows removed.
        return LitePal.delete(PatrolPointHandlerBean.class, id);
    }

    /**
     * 通过 用户id来删点数据
     *
     * @param userId
     * @return
     */
    public int deleteAllPatrolPointHandleByUserId(int userId) {
        // The int id is passed as text because LitePal where-arguments are strings.
        return LitePal.deleteAll(PatrolPointHandlerBean.class, "userid = ?", String.valueOf(userId));
    }

    /**
     * 通过任务id删除该任务下巡查点处理数据
     *
     * @param taskId
     * @return
     */
    public int deleteAllPatrolPointHandleByTaskId(String taskId) {
        return LitePal.deleteAll(PatrolPointHandlerBean.class, "taskid = ?", taskId);
    }

    /**
     * 删除自动巡检任务数据
     *
     * @param id
     * @return
     */
    public int deleteTaskPoint(int id) {
        return LitePal.delete(TaskPointLitePalBean.class, id);
    }

    /**
     * 通过任务id删除自动巡检点数据缓存
     *
     * @param taskId
     * @return
     */
    public int deleteTaskPointByTaskId(String taskId) {
        // Removes only task rows; point rows are not targeted by this call.
        return LitePal.deleteAll(TaskPointLitePalBean.class, "taskid = ?", taskId);
    }
}
