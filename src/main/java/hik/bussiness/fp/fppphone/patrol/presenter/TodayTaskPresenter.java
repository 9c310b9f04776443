/*
 * Drives the today task screen. It loads a page of patrol tasks, changes a task's status, lists
 * the patrol persons for a task and reassigns a task. Each method builds a request, calls the
 * matching model method, unwraps the reply with RxHttpResponseCompat, and notifies the view only
 * if it is still attached. The two loads subscribe with ErrorHandleObserver. The two writes
 * subscribe with ProgressObserver, which also receives the view.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import hik.bussiness.fp.fppphone.common.base.BasePresenter;
import hik.bussiness.fp.fppphone.patrol.data.CacheDataManager;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.ChangePatrolPersonBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.HandlePatrolTaskBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.TaskListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPersonResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.TaskListResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.ITodayTaskContract;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import java.util.List;

import javax.inject.Inject;

/**
 * 今日任务
 *
 */
public class TodayTaskPresenter
        extends BasePresenter<ITodayTaskContract.ITodayTaskModel, ITodayTaskContract.ITodayTaskView> {

    /**
     * Instantiates a new presenter.
     *
     * @param model the model
     * @param view  the view
     */
    @Inject
    public TodayTaskPresenter(ITodayTaskContract.ITodayTaskModel model, ITodayTaskContract.ITodayTaskView view) {
        super(model, view);
    }

    public void getTodayTaskList(int page, int pageSize, int filterStatus, List<String> filterPerson) {
        TaskListBody body = new TaskListBody();
        // The admin flag is 1 when CacheDataManager.isPatrolConfig() returns true and 2 otherwise.
        // For example, if patrol config is set, the body carries admin=1.
        body.setAdmin(CacheDataManager.isPatrolConfig() ? 1 : 2);
        body.setPage(page);
        body.setPageSize(pageSize);
        body.setStatus(filterStatus);
        // The person filter list is stored as given, so a null or empty list reaches the request
        // unchanged.
        body.setPatrolUserIds(filterPerson);
        // This method always sets todayTask to 1. It is the only field here that the caller cannot
        // control.
        body.setTodayTask(1);
        // compatResult strips the envelope so that onNext receives the TaskListResponse itself
        // rather than the wrapper.
        mModel.getTodayTaskList(body).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<TaskListResponse>(mContext) {

                    @Override
                    public void onNext(TaskListResponse taskListResponseBaseBean) {
                        if (getView() != null) {
                            getView().getTodayTaskListSuccess(taskListResponseBaseBean);
                        }
                    }
                });
    }

    public void handlePatrolTask(String taskId, int type) {
        HandlePatrolTaskBody body = new HandlePatrolTaskBody();
        body.setTaskId(taskId);
        body.setStatus(type);
        // compatObject is used because success is the only thing the view needs. The value handed
        // to onNext is ignored.
        mModel.handlePatrolTask(body)
                .compose(RxHttpResponseCompat.compatObject()).subscribe(new ProgressObserver<Object>(mContext, getView()) {
            @Override
            public void onNext(Object bean) {
                if (getView() != null) {
                    getView().handlePatrolTaskSuccess();
                }
            }
        });
    }


    public void getPatrolPersonList(String taskId) {
        // The taskId is passed straight to the model with no request body. The returned list goes
        // to the view without being filtered.
        mModel.getPatrolPersonList(taskId).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<PatrolPersonResponse>>(mContext) {

                    @Override
                    public void onNext(List<PatrolPersonResponse> bean) {
                        if (getView() != null) {
                            getView().getPatrolPersonListSuccess(bean);
                        }
                    }
                });
    }

    public void changePatrolPerson(String taskId, String userName) {
        ChangePatrolPersonBody body = new ChangePatrolPersonBody();
        body.setTaskId(taskId);
        // The userName argument is written into the body's patrolUseId field. Callers must pass
        // whatever value that field expects.
        body.setPatrolUseId(userName);
        mModel.changePatrolPerson(body)
                .compose(RxHttpResponseCompat.compatObject()).subscribe(new ProgressObserver<Object>(mContext, getView()) {
            @Override
            public void onNext(Object bean) {
                if (getView() != null) {
                    getView().changePatrolPersonSuccess();
                }
            }
        });
    }
}
