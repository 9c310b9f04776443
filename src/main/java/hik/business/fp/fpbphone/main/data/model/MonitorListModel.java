/*
 * Backs the monitor list contract: the constructor stores the ApiService, and getMonitorList
 * passes a MonitorListBody to ApiService.getMonitorList. The Observable comes back untransformed,
 * leaving subscription, threading and error handling to the caller.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.MonitorListBody;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorListContract;

import io.reactivex.Observable;

public class MonitorListModel implements IMonitorListContract.IMonitorListModel {
    private ApiService mApiService;

    public MonitorListModel(ApiService apiService) {
        this.mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<MonitorListResponse>> getMonitorList(MonitorListBody body) {
        return mApiService.getMonitorList(body);
    }
}
