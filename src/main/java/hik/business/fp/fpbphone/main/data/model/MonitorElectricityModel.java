/*
 * Loads the electricity monitor list by forwarding a MonitorListNewBody to the ApiService received
 * at construction.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.MonitorListNewBody;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorElectricityContract;

import io.reactivex.Observable;

public class MonitorElectricityModel implements IMonitorElectricityContract.IMonitorElectricityModel {
    private ApiService mApiService;

    public MonitorElectricityModel(ApiService apiService) {
        this.mApiService = apiService;
    }

    /**
     * Uses the same ApiService.getMonitorListNew call as the water and other monitor models. This
     * method adds nothing to the body, so the caller's fields are what set these results apart.
     */
    @Override
    public Observable<FpbBaseBean<MonitorListNewResponse>> getMonitorElectricity(MonitorListNewBody body) {
        return mApiService.getMonitorListNew(body);
    }
}
