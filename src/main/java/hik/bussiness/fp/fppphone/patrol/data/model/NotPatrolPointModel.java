/*
 * Implements the model of INotPatrolPointContract by passing a PatrolPointListBody to the
 * ApiService and handing back the Observable of the point list it returns.
 */
package hik.bussiness.fp.fppphone.patrol.data.model;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.PatrolPointListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointListResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.INotPatrolPointContract;

import io.reactivex.Observable;

import java.util.List;

public class NotPatrolPointModel implements INotPatrolPointContract.INotPatrolPointModel {

    private ApiService mApiService;

    public NotPatrolPointModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FppBaseBean<List<PatrolPointListResponse>>> getPatrolPointList(
            PatrolPointListBody body) {
        // Identical to the call in FinishPatrolPointModel; only the body contents tell the two
        // point lists apart.
        return mApiService.getPatrolPointList(body);
    }
}
