/*
 * Implements the model of IPatrolConfigContract with one query, getBindPoints, whose five
 * arguments go to the ApiService in the same order and whose Observable is returned as is.
 */
package hik.bussiness.fp.fppphone.patrol.data.model;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolConfigResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolConfigContract;

import io.reactivex.Observable;

public class PatrolConfigModel implements IPatrolConfigContract.IPatrolConfigModel {

    private ApiService mApiService;

    public PatrolConfigModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FppBaseBean<PatrolConfigResponse>> getBindPoints(int isBind, int pageNo,
            int pageSize, String regionIndexCode, String includeSubRegion) {
        // No range checks happen here: isBind, pageNo and pageSize are sent as given, and
        // includeSubRegion is a String rather than a boolean, so the caller must pass whatever
        // text the service expects.
        return mApiService.getBindPoints(isBind, pageNo, pageSize, regionIndexCode, includeSubRegion);
    }

}
