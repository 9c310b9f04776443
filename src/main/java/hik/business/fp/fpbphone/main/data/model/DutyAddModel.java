/*
 * Creates a duty record by sending a caller-built RequestBody through ApiService.createDutyRecord
 * and returning its Observable.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyAddContract;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class DutyAddModel implements IDutyAddContract.IDutyAddModel {

    private ApiService mApiService;

    public DutyAddModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean> createDutyRecord(RequestBody requestBody) {
        // The response carries no typed payload, so callers can read only the base bean's own
        // fields.
        return mApiService.createDutyRecord(requestBody);
    }
}
