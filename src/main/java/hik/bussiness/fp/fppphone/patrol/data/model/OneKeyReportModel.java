/*
 * Implements the model of IOneKeyReportContract with three pass-through calls to the ApiService:
 * submitting a report, loading the region list, and looking up a patrol point detail by a cardsn
 * string. Each returns the service's Observable without change.
 */
package hik.bussiness.fp.fppphone.patrol.data.model;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointDetailResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.RegionInfoResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IOneKeyReportContract;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class OneKeyReportModel implements IOneKeyReportContract.IOneKeyReportModel {

    private ApiService mApiService;

    public OneKeyReportModel(ApiService apiService) {
        mApiService = apiService;
    }


    @Override
    public Observable<FppBaseBean> handleOneKeyReport(RequestBody body) {
        // Takes a raw OkHttp RequestBody rather than a bean, so the caller must build and encode
        // the whole payload itself.
        return mApiService.handleOneKeyReport(body);
    }

    @Override
    public Observable<FppBaseBean<List<RegionInfoResponse>>> getRegionList() {
        return mApiService.getRegionList();
    }

    @Override
    public Observable<FppBaseBean<PatrolPointDetailResponse>> getPatrolPointDetailbyScan(
            String cardsn) {
        // The cardsn value is passed on unchecked; an empty or null value reaches the service as
        // is.
        return mApiService.getPatrolPointDetailbyScan(cardsn);
    }
}
