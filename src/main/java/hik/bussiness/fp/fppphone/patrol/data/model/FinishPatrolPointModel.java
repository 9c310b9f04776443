/*
 * Implements the model of IFinishPatrolPointContract by passing a PatrolPointListBody to the
 * ApiService and returning the resulting Observable of a point list untouched.
 */
package hik.bussiness.fp.fppphone.patrol.data.model;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.PatrolPointListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointListResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IFinishPatrolPointContract;

import io.reactivex.Observable;

import java.util.List;

public class FinishPatrolPointModel implements IFinishPatrolPointContract.IFinishPatrolPointModel {

    private ApiService mApiService;

    public FinishPatrolPointModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FppBaseBean<List<PatrolPointListResponse>>> getPatrolPointList(
            PatrolPointListBody body) {
        // Shares getPatrolPointList with NotPatrolPointModel; which points come back depends only
        // on the fields of the body the caller fills in.
        return mApiService.getPatrolPointList(body);
    }
}
