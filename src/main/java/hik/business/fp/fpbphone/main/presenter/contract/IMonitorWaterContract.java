/*
 * Contract for the water and power usage monitoring list: the model sends a MonitorListNewBody and
 * emits FpbBaseBean wrapping MonitorListNewResponse, which the view's callback receives.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.MonitorListNewBody;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * @Description: 电气安全 用水用电监控列表
 */
public interface IMonitorWaterContract {
    interface IMonitorWaterView extends IBaseView {
        void getMonitorWaterSuccess(MonitorListNewResponse response);
    }

    interface IMonitorWaterModel extends IBaseMVPDaggerModel {
        /**
         * Same request and response types as the electricity and other monitoring contracts.
         */
        Observable<FpbBaseBean<MonitorListNewResponse>> getMonitorWater(MonitorListNewBody body);
    }
}
