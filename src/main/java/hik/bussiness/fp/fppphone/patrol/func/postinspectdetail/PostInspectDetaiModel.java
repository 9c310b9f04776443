/*
 * Implements the detail model by passing the id straight to ApiService.findSelfExamineDetail and
 * returning its Observable unchanged; no mapping, caching or threading is added here.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspectdetail;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PostInspectResponse;

import io.reactivex.Observable;

public class PostInspectDetaiModel implements IPostInspectDetaiContract.IPostInspectDetailModel {

    /**
     * Set once by the constructor and never replaced.
     */
    private ApiService mApiService;

    public PostInspectDetaiModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FppBaseBean<PostInspectResponse>> findSelfExamineDetail(String id) {
        return mApiService.findSelfExamineDetail(id);
    }
}
