/*
 * Implements the model of IPatrolPointDetailContract with three pass-through calls to the
 * ApiService: loading a point's detail either by a cardsn string or by a PatrolPointDetailBody,
 * and submitting the point's handling as a raw RequestBody. Both lookups yield the same
 * PatrolPointDetailResponse type, so the caller can treat their results alike.
 */
package hik.bussiness.fp.fppphone.patrol.data.model;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.PatrolPointDetailBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointDetailResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolPointDetailContract;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class PatrolPointDetailModel implements IPatrolPointDetailContract.IPatrolPointDetailModel {

    private ApiService mApiService;

    public PatrolPointDetailModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FppBaseBean<PatrolPointDetailResponse>> getPatrolPointDetailbyScan(
            String cardsn) {
        // Same call as in OneKeyReportModel, so a cardsn value resolves to the same detail type in
        // both places.
        return mApiService.getPatrolPointDetailbyScan(cardsn);
    }

    @Override
    public Observable<FppBaseBean<PatrolPointDetailResponse>> getPatrolPointDetail(
            PatrolPointDetailBody body) {
        return mApiService.getPatrolPointDetail(body);
    }


    @Override
    public Observable<FppBaseBean> handlePatrolPointDetail(RequestBody body) {
        // The caller must encode the whole RequestBody; nothing here adds fields or headers.
        return mApiService.handlePatrolPointDetail(body);
    }
}
