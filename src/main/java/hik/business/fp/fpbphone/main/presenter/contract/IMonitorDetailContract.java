/*
 * Contract for the device-trend part of the monitoring detail screen: the model sends a
 * DeviceTrendBody and emits FpbBaseBean wrapping DeviceTrendResponse, which the view's callback
 * receives.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.DeviceTrendBody;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceTrendResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * @Description: 监控详情界面
 */
public interface IMonitorDetailContract {
    interface IMonitorDetailView extends IBaseView {
        void getDeviceTrendSuccess(DeviceTrendResponse response);
    }

    /**
     * Named IDeviceDetailModel, not after the contract, yet it pairs with IMonitorDetailView here.
     */
    interface IDeviceDetailModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean<DeviceTrendResponse>> getDeviceTrend(DeviceTrendBody body);
    }
}
