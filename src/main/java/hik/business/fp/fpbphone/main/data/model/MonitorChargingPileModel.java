/*
 * Supplies the charging pile monitor list to its contract's presenter by forwarding the request
 * body to the ApiService given at construction.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.ChargingPileListBody;
import hik.business.fp.fpbphone.main.data.bean.response.ChargingPileListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorChargingPileContract;

import io.reactivex.Observable;

public class MonitorChargingPileModel implements IMonitorChargingPileContract.IMonitorChargingPileModel {
    private ApiService mApiService;

    public MonitorChargingPileModel(ApiService apiService) {
        this.mApiService = apiService;
    }


    /**
     * Maps the contract's getMonitorChargingPile onto ApiService.getChargingPileMonitorList. The
     * body is passed through unchanged and the Observable is returned as is.
     */
    @Override
    public Observable<FpbBaseBean<ChargingPileListResponse>> getMonitorChargingPile(ChargingPileListBody body) {
        return mApiService.getChargingPileMonitorList(body);
    }
}
