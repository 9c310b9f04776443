/*
 * Contract for the duty list: the model sends a RulerDutyListBody and emits FpbBaseBean wrapping
 * RulerDutyListResponse, which the view's single callback receives.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.RulerDutyListBody;
import hik.business.fp.fpbphone.main.data.bean.response.RulerDutyListResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * @Description: 履职列表
 */
public interface IRulerDutyListContract {
    interface IRulerDutyListView extends IBaseView {
        void getRulerDutyListSuccess(RulerDutyListResponse response);
    }

    interface IRulerDutyListModel extends IBaseMVPDaggerModel {
        /**
         * One request body yields one wrapped list response.
         */
        Observable<FpbBaseBean<RulerDutyListResponse>> getRulerDutyList(RulerDutyListBody body);
    }
}
