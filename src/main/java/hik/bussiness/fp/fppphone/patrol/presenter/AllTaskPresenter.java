/*
 * Sends the all-tasks screen's requests to the server and passes the results back through the
 * view's success callbacks. Each public method builds a request body from its arguments and hands
 * it to the injected model. It then subscribes an observer and returns at once, and the outcome
 * arrives later in that observer's onNext. The list and patrol-person lookups use an
 * ErrorHandleObserver built from the context only. The two calls that change a task use a
 * ProgressObserver, which also receives the view. No request state is kept in fields between
 * calls, so each page load or action stands alone.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import hik.bussiness.fp.fppphone.common.base.BasePresenter;
import hik.bussiness.fp.fppphone.patrol.data.CacheDataManager;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.ChangePatrolPersonBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.HandlePatrolTaskBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.TaskListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPersonResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.TaskListResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IAllTaskContract;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import java.util.List;

import javax.inject.Inject;

/**
 * description: 全部任务Presenter
 */
public class AllTaskPresenter extends BasePresenter<IAllTaskContract.IAllTaskModel, IAllTaskContract.IAllTaskView> {

    @Inject
    public AllTaskPresenter(IAllTaskContract.IAllTaskModel model, IAllTaskContract.IAllTaskView view) {
        super(model, view);
    }

    /**
     * description: 获取全部任务列表
     * params: page: 页码
     *         pageSize: 每页要几条
     *         filterStatus: 过滤条件
     *         filterPerson: 筛选条件(巡检人)
     */
    public void getAllTaskList(int page, int pageSize, int filterStatus, List<String> filterPerson) {
        // A new body is built on every call, so filters from one page request never carry over
        // into the next.
        TaskListBody taskListBody = new TaskListBody();
        // The admin field is 1 when CacheDataManager.isPatrolConfig() is true and 2 otherwise. It
        // is read again on each call, so a change to that cached setting takes effect on the next
        // page load.
        taskListBody.setAdmin(CacheDataManager.isPatrolConfig() ? 1 : 2);
        taskListBody.setPage(page);
        taskListBody.setPageSize(pageSize);
        taskListBody.setStatus(filterStatus);
        // The filterPerson list is passed on as given; this method does not decide what an empty
        // or null list means.
        taskListBody.setPatrolUserIds(filterPerson);

        // 固定值
        taskListBody.setTodayTask(2);
        // compatResult turns the raw reply into the TaskListResponse that onNext receives.
        mModel.getAllTaskList(taskListBody)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<TaskListResponse>(mContext) {
                    @Override
                    public void onNext(TaskListResponse taskListResponseBaseBean) {
                        // The result is dropped when getView() returns null, so a late reply never
                        // calls into a missing view.
                        if (getView() != null) {
                            getView().getAllTaskListSuccess(taskListResponseBaseBean);
                        }
                    }
                });
    }

    /**
     * description: 启动任务 挂起任务
     * params: taskId: 该任务id
     *         type: 处理类型
     */
    public void handlePatrolTask(String taskId, int type) {
        // The caller's type value goes into the body's status field unchanged, and that value
        // alone picks the action.
        HandlePatrolTaskBody handlePatrolTaskBody = new HandlePatrolTaskBody();
        handlePatrolTaskBody.setTaskId(taskId);
        handlePatrolTaskBody.setStatus(type);
        // compatObject is used because only success matters here, and handlePatrolTaskSuccess
        // takes no data.
        mModel.handlePatrolTask(handlePatrolTaskBody)
                .compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().handlePatrolTaskSuccess();
                        }
                    }
                });
    }

    /**
     * description: 获取巡检人列表
     * params: taskId: 该任务id
     */
    public void getPatrolPersonList(String taskId) {
        // Only the task id is sent, and the returned list reaches the view with no filtering or
        // sorting.
        mModel.getPatrolPersonList(taskId)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<PatrolPersonResponse>>(mContext) {
                    @Override
                    public void onNext(List<PatrolPersonResponse> patrolPersonResponses) {
                        if (getView() != null) {
                            getView().getPatrolPersonListSuccess(patrolPersonResponses);
                        }
                    }
                });
    }

    /**
     * description: 更换巡检人
     * params: taskId: 任务id
     *         userName: 巡检人
     */
    public void changePatrolPerson(String taskId, String userName) {
        ChangePatrolPersonBody changePatrolPersonBody = new ChangePatrolPersonBody();
        changePatrolPersonBody.setTaskId(taskId);
        // The userName argument is stored in the body's patrol-user id field, so it must hold
        // whatever that field expects.
        changePatrolPersonBody.setPatrolUseId(userName);
        mModel.changePatrolPerson(changePatrolPersonBody)
                .compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {
                    @Override
                    public void onNext(Object object) {
                        // The null check here works the same way as in the other callbacks, and
                        // the callback carries no response data.
                        if (getView() != null) {
                            getView().changePatrolPersonSuccess();
                        }
                    }
                });
    }
}
