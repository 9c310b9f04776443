/*
 * Drives a handover list: the model loads duty records from a DutyListBody, loads the enterprise
 * list, loads one duty's status, and saves a handover. Each call returns an FpbBaseBean envelope
 * whose unwrapped payload goes to the matching view callback. The duty list and status queries
 * return the same response types as IDutyListContract's.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.DutyListBody;
import hik.business.fp.fpbphone.main.data.bean.response.DutyListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DutyStatusResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseResponse;
import hik.business.fp.fpbphone.main.data.bean.response.HandoverResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * <p/>
 * 单位交接事项契约
 */
public interface IHandoverListContract {
    interface IHandoverListModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean<DutyListResponse>> getDutyList(DutyListBody body);

        Observable<FpbBaseBean<List<EnterpriseResponse>>> findEnterpriseList();

        /**
         * Keyed here by dutyId, whereas the duty list contract's status query names its key
         * workRecordId.
         */
        Observable<FpbBaseBean<DutyStatusResponse>> getDutyStatus(String dutyId);

        /**
         * Takes no arguments, so the caller passes nothing into the save here; the returned
         * HandoverResponse goes to the view.
         */
        Observable<FpbBaseBean<HandoverResponse>> saveHandover();

    }

    interface IHandoverListView extends IBaseView {
        void getDutyListSuccess(DutyListResponse response);

        void findEnterpriseListSuccess(List<EnterpriseResponse> response);

        void getDutyStatusSuccess(DutyStatusResponse response);

        void saveHandoverSuccess(HandoverResponse response);
    }
}
