/*
 * Model layer for the micro station list screen: it keeps the ApiService passed in by its creator
 * and hands each request body straight to it. The resulting Observable is returned without added
 * scheduling, mapping or error handling.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.MicroStationListBody;
import hik.business.fp.fpbphone.main.data.bean.response.MicroStationListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMicroStationListContract;

import io.reactivex.Observable;

public class MicroStationListModel implements IMicroStationListContract.IMicroStationListModel {
    private ApiService mApiService;

    public MicroStationListModel(ApiService apiService) {
        this.mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<MicroStationListResponse>> getMSList(MicroStationListBody body) {
        return mApiService.getMSList(body);
    }
}
