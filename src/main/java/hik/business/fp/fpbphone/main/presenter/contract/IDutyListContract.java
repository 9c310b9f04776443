/*
 * Loads a duty list from a DutyListBody filter and a duty status for one work record, each wrapped
 * in an FpbBaseBean envelope. Each unwrapped result goes to its own view callback, so the two
 * requests can be made independently.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.DutyListBody;
import hik.business.fp.fpbphone.main.data.bean.response.DutyListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DutyStatusResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

public interface IDutyListContract {
    interface IDutyListModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean<DutyListResponse>> getDutyList(DutyListBody body);
        /**
         * Keyed by a work record id string, unlike the list query, which takes a whole request
         * body.
         */
        Observable<FpbBaseBean<DutyStatusResponse>> getDutyStatus(String workRecordId);

    }

    interface IDutyListView extends IBaseView {
        void getDutyListSuccess(DutyListResponse response);
        void getDutyStatusSuccess(DutyStatusResponse response);

    }
}
