/*
 * Model for the detail screen. It passes the task id unchanged to ApiService and returns that
 * Observable as it is, so the presenter applies the response unwrapping and the subscription.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspectdetail;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.FireWatchDetailResponse;

import io.reactivex.Observable;

/**
 * 巡检任务实现类
 */
public class InspectDetaiModel implements IInspectDetaiContract.IInspectDetailModel {

    private ApiService mApiService;

    public InspectDetaiModel(ApiService apiService) {
        this.mApiService = apiService;
    }

    @Override
    public Observable<FppBaseBean<FireWatchDetailResponse>> findInspectionTaskDetail(String id) {
        return mApiService.findInspectionTaskDetail(id);
    }
}
