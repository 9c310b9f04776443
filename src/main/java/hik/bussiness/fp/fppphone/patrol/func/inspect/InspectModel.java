package hik.bussiness.fp.fppphone.patrol.func.inspect;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Pass-through to ApiService, with no caching or changes to the response.
 */
public class InspectModel implements IInspectContract.IInspectModel {

    private ApiService mApiService;

    public InspectModel(ApiService service) {
        mApiService = service;
    }

    @Override
    public Observable<FppBaseBean> uploadInspectionTask(RequestBody requestBody) {
        return mApiService.uploadInspectionTask(requestBody);
    }
}
