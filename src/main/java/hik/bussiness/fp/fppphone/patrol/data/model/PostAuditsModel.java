/*
 * Implements the model of IPostAuditsContract with one query: findSelfExaminePage sends a
 * PostAuditsListBody to the ApiService and returns the Observable of a PostAuditsResponse
 * unchanged.
 */
package hik.bussiness.fp.fppphone.patrol.data.model;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.PostAuditsListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PostAuditsResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPostAuditsContract;

import io.reactivex.Observable;

public class PostAuditsModel implements IPostAuditsContract.IPostAuditsModel {

    private ApiService mApiService;

    public PostAuditsModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FppBaseBean<PostAuditsResponse>> findSelfExaminePage(
            PostAuditsListBody body) {
        // The body is passed on as built; any paging or filter values it holds are set by the
        // caller.
        return mApiService.findSelfExaminePage(body);
    }
}
