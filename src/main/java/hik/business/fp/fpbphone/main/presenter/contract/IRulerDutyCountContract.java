/*
 * Contract for duty statistics: the model sends a RulerDutyCountBody and emits FpbBaseBean
 * wrapping a list of RulerDutyCountResponse, which the view's callback receives.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.RulerDutyCountBody;
import hik.business.fp.fpbphone.main.data.bean.response.RulerDutyCountResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * @Description: 履职统计
 */
public interface IRulerDutyCountContract {
    interface IRulerDutyCountView extends IBaseView {
        void getRulerDutyListSuccess(List<RulerDutyCountResponse> names);
    }

    interface IRulerDutyCountModel extends IBaseMVPDaggerModel {
        /**
         * The payload is a List, and the view callback takes that list as is rather than a single
         * response object.
         */
        Observable<FpbBaseBean<List<RulerDutyCountResponse>>> getRulerDutyCount(RulerDutyCountBody name);
    }
}
