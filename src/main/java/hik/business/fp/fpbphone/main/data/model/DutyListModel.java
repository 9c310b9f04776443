/*
 * Loads a page of duty records from a filter body and the duty status for an organization code,
 * each through a single ApiService call whose Observable is returned as is.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.DutyListBody;
import hik.business.fp.fpbphone.main.data.bean.response.DutyListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DutyStatusResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyListContract;

import io.reactivex.Observable;

public class DutyListModel implements IDutyListContract.IDutyListModel {

    private ApiService mApiService;

    public DutyListModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<DutyListResponse>> getDutyList(DutyListBody dutyListBody) {
        return mApiService.getDutyList(dutyListBody);
    }

    @Override
    public Observable<FpbBaseBean<DutyStatusResponse>> getDutyStatus(String organizationIndexCode) {
        // Takes only the organization index code, independent of the list filter body above.
        return mApiService.getDutyStatus(organizationIndexCode);
    }
}
