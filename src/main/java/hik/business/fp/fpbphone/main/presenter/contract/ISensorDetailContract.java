/*
 * Declares the two halves of the sensor detail screen. The model fetches a device's detail and the
 * current monitoring reading of a device or sensor, each as an Observable of an FpbBaseBean
 * wrapper. Each view success callback receives the unwrapped response type of one model call.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SingleMonitorResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

public interface ISensorDetailContract {
  interface ISensorDetailModel extends IBaseMVPDaggerModel {

    Observable<FpbBaseBean<MonitorDetailResponse>> getSensorDetail(String deviceId);


    /**
     * The Integer type parameter goes with the id to select between a device and a sensor, as the
     * method name suggests.
     */
    Observable<FpbBaseBean<SingleMonitorResponse>> getDeviceOrSensorCurMonitor(String id, Integer type);
  }

  interface ISensorDetailView extends IBaseView {

    void getSensorDetailSuccess(MonitorDetailResponse response);

    void getDeviceOrSensorCurMonitorSuccess(SingleMonitorResponse response);

  }
}
