/*
 * Fetches charging pile and charging port details by passing the same ChargingPileDetailBody,
 * whole, to two different ApiService calls that both yield a ChargingPileDetailListResponse.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.ChargingPileDetailBody;
import hik.business.fp.fpbphone.main.data.bean.response.ChargingPileDetailListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IChargingPileDetailContract;

import io.reactivex.Observable;

public class ChargingPileDetailModel implements IChargingPileDetailContract.IChargingPileDetailModel {
    private ApiService mApiService;

    public ChargingPileDetailModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<ChargingPileDetailListResponse>> getChargingPileDetail(ChargingPileDetailBody body) {
        return mApiService.getChargingPileDetail(body);
    }

    @Override
    public Observable<FpbBaseBean<ChargingPileDetailListResponse>> getChargingPortDetail(ChargingPileDetailBody body) {
        // Uses the same body and response type as the pile call above, so which data comes back
        // depends only on which method the caller picks.
        return mApiService.getChargingPortDetail(body);
    }
}
