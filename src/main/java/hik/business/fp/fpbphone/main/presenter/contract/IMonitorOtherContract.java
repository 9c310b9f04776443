/*
 * Contract for the other monitoring list: the model sends a MonitorListNewBody and emits
 * FpbBaseBean wrapping MonitorListNewResponse, which the view's single callback receives.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.MonitorListNewBody;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * @Description: 电气安全 其他监控列表
 */
public interface IMonitorOtherContract {
    interface IMonitorOtherView extends IBaseView {
        void getMonitorOtherSuccess(MonitorListNewResponse response);
    }

    interface IMonitorOtherModel extends IBaseMVPDaggerModel {
        /**
         * Same request and response types as the electricity and water monitoring contracts.
         */
        Observable<FpbBaseBean<MonitorListNewResponse>> getMonitorOther(MonitorListNewBody body);
    }
}
