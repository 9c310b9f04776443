/*
 * Backs the check-in contract with four calls: attendance record paging, the enterprise list for a
 * region, signing in or out, and the current check status. Each is forwarded to ApiService and its
 * Observable is returned unchanged.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.CheckInBody;
import hik.business.fp.fpbphone.main.data.bean.request.SignBody;
import hik.business.fp.fpbphone.main.data.bean.response.CheckInResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.ICheckInContract;

import io.reactivex.Observable;

import java.util.List;

public class CheckInModel implements ICheckInContract.ICheckInModel {
    /**
     * Assigned only by the constructor at the end of the class, so it is set before any method can
     * run.
     */
    private ApiService mApiService;
    @Override
    public Observable<FpbBaseBean<CheckInResponse>> attendanceRecordPageApp(CheckInBody checkInBody) {
        return mApiService.attendanceRecordPageApp(checkInBody);
    }

    @Override
    public Observable<FpbBaseBean<List<EnterpriseListResponse>>> getAuthEnterpriseList(String regionIndexCode) {
        return mApiService.getAuthEnterpriseList(regionIndexCode);
    }

    @Override
    public Observable<FpbBaseBean<Integer>> checkInOrOut(SignBody signBody) {
        return mApiService.checkInOrOut(signBody);
    }

    @Override
    public Observable<FpbBaseBean<Integer>> checkStatus() {
        // Takes no arguments; the status comes back as an Integer in the base bean, the same
        // payload type as the sign result above.
        return mApiService.checkStatus();
    }

    public CheckInModel(ApiService apiService) {
        mApiService = apiService;
    }
}
