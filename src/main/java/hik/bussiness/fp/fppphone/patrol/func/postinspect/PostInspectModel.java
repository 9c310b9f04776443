/*
 * Model layer for the self-examine upload. It passes the prepared multipart body directly to
 * ApiService.uploadSelfExamine and returns that Observable unchanged, leaving response handling to
 * the caller.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspect;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class PostInspectModel implements IPostInspectContract.IPostInspectModel {
    private ApiService mApiService;

    public PostInspectModel(ApiService apiService) {
        this.mApiService = apiService;
    }

    @Override
    public Observable<FppBaseBean> uploadSelfExamine(RequestBody body) {
       return mApiService.uploadSelfExamine(body);
    }
}
