/*
 * Loads two kinds of fault list, alarm faults and plain faults, from the same FaultListBody type
 * through two ApiService calls, returning each Observable unchanged.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.FaultListBody;
import hik.business.fp.fpbphone.main.data.bean.response.FaultListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFaultListContract;

import io.reactivex.Observable;

public class FaultListModel implements IFaultListContract.IFaultListModel {

    private ApiService mApiService;

    public FaultListModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<FaultListResponse>> getAlarmFaultList(FaultListBody faultListBody) {
        return mApiService.getAlarmFaultList(faultListBody);
    }

    @Override
    public Observable<FpbBaseBean<FaultListResponse>> getFaultList(FaultListBody faultListBody) {
        // Uses the same body and response types as getAlarmFaultList, so the choice of method
        // alone decides which list is fetched.
        return mApiService.getFaultList(faultListBody);
    }
}
