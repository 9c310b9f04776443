/*
 * Loads the detail of one duty task, looked up by its brigade task id, through
 * ApiService.getDutyDetail and returns that Observable unchanged.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.DutyDetailResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyDetailContract;

import io.reactivex.Observable;

public class DutyDetailModel implements IDutyDetailContract.IDutyDetailModel {

    private ApiService mApiService;

    public DutyDetailModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<DutyDetailResponse>> getDutyDetail(String brigadeTaskId) {
        // The id string is forwarded as given; no empty or null check happens here.
        return mApiService.getDutyDetail(brigadeTaskId);
    }
}
