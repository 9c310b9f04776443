/*
 * Requests the fault tag counts with no arguments, wrapped in an FpbBaseBean envelope, and passes
 * the unwrapped FaultTagResponse to the view's one callback.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.FaultTagResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

public interface IFaultTagContract {
    interface IFaultTagModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean<FaultTagResponse>> getFaultTagCount();
    }

    interface IFaultTagView extends IBaseView {
        void getFaultTagCountSuccess(FaultTagResponse response);
    }
}
