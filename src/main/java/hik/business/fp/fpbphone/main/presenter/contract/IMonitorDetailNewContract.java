/*
 * Contract for the newer monitoring detail screen: the model fetches a MonitorDetailResponse
 * wrapped in FpbBaseBean, and the view's single callback receives it.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorDetailResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Description: 监控详情界面
 */
public interface IMonitorDetailNewContract {
    interface IMonitorDetailNewView extends IBaseView {
        void getMonitorDetailSuccess(MonitorDetailResponse response);
    }

    interface IMonitorDetailNewModel extends IBaseMVPDaggerModel {
        /**
         * Takes a string-to-string map named headerMap instead of a request bean, so parameters go
         * in as key-value pairs.
         */
        Observable<FpbBaseBean<MonitorDetailResponse>> getMonitorDetail(Map<String, String> headerMap);
    }
}
