/*
 * Fetches one duty's details by its dutyId as an Observable of an FpbBaseBean envelope, and hands
 * the unwrapped DutyDetailResponse to the view's single success callback.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.DutyDetailResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

public interface IDutyDetailContract {
    interface IDutyDetailModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean<DutyDetailResponse>> getDutyDetail(String dutyId);
    }

    interface IDutyDetailView extends IBaseView {
        /**
         * Receives only the payload, never the envelope around it.
         */
        void getDutyDetailSuccess(DutyDetailResponse response);
    }
}
