/*
 * Serves the IMonitorWaterContract model by forwarding a MonitorListNewBody to the ApiService
 * passed to the constructor.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.MonitorListNewBody;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorWaterContract;

import io.reactivex.Observable;

public class MonitorWaterModel implements IMonitorWaterContract.IMonitorWaterModel {
    private ApiService mApiService;

    public MonitorWaterModel(ApiService apiService) {
        this.mApiService = apiService;
    }

    /**
     * Shares ApiService.getMonitorListNew with the electricity and other models. The body goes
     * through untouched, so whatever marks the request as water data has to be set by the caller.
     */
    @Override
    public Observable<FpbBaseBean<MonitorListNewResponse>> getMonitorWater(MonitorListNewBody body) {
        return mApiService.getMonitorListNew(body);
    }
}
