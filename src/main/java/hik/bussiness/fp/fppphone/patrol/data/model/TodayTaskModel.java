/*
 * Implements the model of ITodayTaskContract by forwarding four calls to the ApiService held since
 * construction: fetching a task list, listing a task's patrol persons, handling a task and
 * changing its patrol person. Every method returns the service's Observable unchanged, so
 * subscribing, threading and error handling all belong to the caller.
 */
package hik.bussiness.fp.fppphone.patrol.data.model;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.ChangePatrolPersonBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.HandlePatrolTaskBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.TaskListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPersonResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.TaskListResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.ITodayTaskContract;

import io.reactivex.Observable;

import java.util.List;

public class TodayTaskModel implements ITodayTaskContract.ITodayTaskModel {

	private ApiService mApiService;

	public TodayTaskModel(ApiService apiService) {
		mApiService = apiService;
	}

	@Override
	public Observable<FppBaseBean<TaskListResponse>> getTodayTaskList(TaskListBody body) {
		// Calls the same getTaskList as AllTaskModel; any narrowing of the list rests only on the
		// TaskListBody the caller fills in.
		return mApiService.getTaskList(body);
	}

	@Override
	public Observable<FppBaseBean<List<PatrolPersonResponse>>> getPatrolPersonList(String taskId) {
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
