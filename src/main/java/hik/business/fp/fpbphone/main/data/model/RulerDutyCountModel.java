/*
 * Fetches duty count records for a RulerDutyCountBody through the ApiService passed to the
 * constructor.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.RulerDutyCountBody;
import hik.business.fp.fpbphone.main.data.bean.response.RulerDutyCountResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IRulerDutyCountContract;

import io.reactivex.Observable;

import java.util.List;

public class RulerDutyCountModel implements IRulerDutyCountContract.IRulerDutyCountModel {
    private ApiService mApiService;

    public RulerDutyCountModel(ApiService apiService) {
        this.mApiService = apiService;
    }

    /**
     * The payload is a List of RulerDutyCountResponse rather than a single response object. The
     * Observable from ApiService.getRulerDutyCount is returned unchanged.
     */
    @Override
    public Observable<FpbBaseBean<List<RulerDutyCountResponse>>> getRulerDutyCount(RulerDutyCountBody body) {
        return mApiService.getRulerDutyCount(body);
    }
}
