/*
 * Implements the model side of IAllTaskContract by forwarding each request to the ApiService given
 * at construction and returning its Observable unchanged. It covers four operations: fetching a
 * task list, fetching the patrol persons of a task, handling a task and changing a task's patrol
 * person. No caching, threading or error handling happens here, so the caller subscribes and deals
 * with failures.
 */
package hik.bussiness.fp.fppphone.patrol.data.model;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.ChangePatrolPersonBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.HandlePatrolTaskBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.TaskListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPersonResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.TaskListResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IAllTaskContract;

import io.reactivex.Observable;

import java.util.List;

public class AllTaskModel implements IAllTaskContract.IAllTaskModel {

    private ApiService mApiService;

    /**
     * The service is stored without a null check; a null one fails only when a method is first
     * called.
     */
    public AllTaskModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FppBaseBean<TaskListResponse>> getAllTaskList(TaskListBody body) {
        // Uses the same getTaskList call as TodayTaskModel; any difference between the two lists
        // comes only from the TaskListBody the caller builds.
        return mApiService.getTaskList(body);
    }

    @Override
    public Observable<FppBaseBean<List<PatrolPersonResponse>>> getPatrolPersonList(
            String taskId) {
        return mApiService.getPatrolPersonList(taskId);
    }

    @Override
    public Observable<FppBaseBean> handlePatrolTask(HandlePatrolTaskBody body) {
        return mApiService.handlePatrolTask(body);
    }

    @Override
    public Observable<FppBaseBean> changePatrolPerson(ChangePatrolPersonBody body) {
        return mApiService.changePatrolPerson(body);
    }
}
