/*
 * Implements the main model of IPatrolMainContract with a single call that fetches the patrol
 * persons for a task id from the ApiService and returns its Observable unchanged.
 */
package hik.bussiness.fp.fppphone.patrol.data.model;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPersonResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolMainContract;

import io.reactivex.Observable;

import java.util.List;

public class PatrolMainModel implements IPatrolMainContract.IMainModel {

    private ApiService mApiService;

    public PatrolMainModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FppBaseBean<List<PatrolPersonResponse>>> getPatrolPersonList(
            String taskId) {
        // Same service call as in AllTaskModel and TodayTaskModel; the taskId is passed through
        // without any check.
        return mApiService.getPatrolPersonList(taskId);
    }

}
