/*
 * Contract for the electrical monitoring list: the model sends a MonitorListNewBody and emits
 * FpbBaseBean wrapping MonitorListNewResponse, which the view's callback receives.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.MonitorListNewBody;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * @Description: 电气安全 电气监控列表
 */
public interface IMonitorElectricityContract {
    interface IMonitorElectricityView extends IBaseView {
        void getMonitorElectricitySuccess(MonitorListNewResponse response);
    }

    interface IMonitorElectricityModel extends IBaseMVPDaggerModel {
        /**
         * Uses the same MonitorListNewBody and MonitorListNewResponse as the other and water
         * monitoring contracts.
         */
        Observable<FpbBaseBean<MonitorListNewResponse>> getMonitorElectricity(MonitorListNewBody body);
    }
}
