/*
 * Loads either a monitor detail or a sensor detail; both come back as MonitorDetailResponse
 * wrapped in FpbBaseBean. Each goes to a separate view callback, so the screen can tell which
 * lookup answered.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorDetailResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import java.util.Map;

public interface IElectricitySensorDetailContract {
    interface IElectricitySensorDetailModel extends IBaseMVPDaggerModel {
        /**
         * Takes its query as a map of string parameters rather than a single id.
         */
        Observable<FpbBaseBean<MonitorDetailResponse>> getMonitorDetail(Map<String, String> map);
        /**
         * Looks up the same response type by a single sensorId.
         */
        Observable<FpbBaseBean<MonitorDetailResponse>> getSensorDetail(String sensorId);
    }

    interface IElectricitySensorDetailView extends IBaseView {
        void getMonitorDetailSuccess(MonitorDetailResponse response);
        void getSensorDetailSuccess(MonitorDetailResponse response);
    }
}
