/*
 * Fetches a page of faults, either as plain faults or as alarm faults, both from a FaultListBody,
 * and funnels both results into the one view callback.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.FaultListBody;
import hik.business.fp.fpbphone.main.data.bean.response.FaultListResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

public interface IFaultListContract {
    interface IFaultListModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean<FaultListResponse>> getFaultList(FaultListBody faultDetail);
        /**
         * Returns the same FaultListResponse type as getFaultList, so the single callback cannot
         * tell from its argument which query answered.
         */
        Observable<FpbBaseBean<FaultListResponse>> getAlarmFaultList(FaultListBody faultListBody);
    }

    interface IFaultListView extends IBaseView {
        void getFaultListSuccess(FaultListResponse response);
    }
}
