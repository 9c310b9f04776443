/*
 * Loads the duty list by forwarding a RulerDutyListBody to ApiService.getRulerDutyList on the
 * service stored at construction. Its Observable is returned with no mapping, so the presenter
 * must unwrap the FpbBaseBean and handle errors and threading itself.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.RulerDutyListBody;
import hik.business.fp.fpbphone.main.data.bean.response.RulerDutyListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IRulerDutyListContract;

import io.reactivex.Observable;

public class RulerDutyListModel implements IRulerDutyListContract.IRulerDutyListModel {
    private ApiService mApiService;

    public RulerDutyListModel(ApiService apiService) {
        this.mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<RulerDutyListResponse>> getRulerDutyList(RulerDutyListBody body) {
        return mApiService.getRulerDutyList(body);
    }
}
