/*
 * Serves the IMonitorOtherContract model by forwarding a MonitorListNewBody to the ApiService
 * passed to the constructor.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.MonitorListNewBody;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorOtherContract;

import io.reactivex.Observable;

public class MonitorOtherModel implements IMonitorOtherContract.IMonitorOtherModel {
    private ApiService mApiService;

    public MonitorOtherModel(ApiService apiService) {
        this.mApiService = apiService;
    }

    /**
     * Same endpoint and body type as the electricity and water models. This method adds nothing of
     * its own to the body, so the caller's fields are what distinguish these results.
     */
    @Override
    public Observable<FpbBaseBean<MonitorListNewResponse>> getMonitorOther(MonitorListNewBody body) {
        return mApiService.getMonitorListNew(body);
    }
}
