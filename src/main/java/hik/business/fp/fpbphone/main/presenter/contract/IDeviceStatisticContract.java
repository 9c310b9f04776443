/*
 * Pairs a data-source interface with a screen interface: each of the five queries returns an
 * RxJava Observable of an FpbBaseBean envelope, and each of the five callbacks takes the unwrapped
 * payload of one query. Four queries take a systemId and three take a todayFlag string. Callbacks
 * mirror queries one to one, so adding a query means adding its matching callback.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.AllByOwnSystemResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AllBySystemStatusResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceStatisticsResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SystemDeviceStatusStatisticsResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SystemDeviceTypeStatisticsResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * <p/>
 * 设备统计概览契约
 */
public interface IDeviceStatisticContract {
    interface IDeviceStatisticModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean<DeviceStatisticsResponse>> getDeviceStatistic(String systemId);
        /**
         * The status and type statistics take the same two arguments and both yield lists, so the
         * screen receives them through two separate callbacks.
         */
        Observable<FpbBaseBean<List<SystemDeviceStatusStatisticsResponse>>> getSystemDeviceStatusStatistics(String systemId, String todayFlag);
        Observable<FpbBaseBean<List<SystemDeviceTypeStatisticsResponse>>> getSystemDeviceTypeStatistics(String systemId, String todayFlag);
        Observable<FpbBaseBean<List<AllBySystemStatusResponse>>> getAllBySystemStatus(String systemId);
        /**
         * Unlike the other four queries, this one takes no systemId, only the todayFlag.
         */
        Observable<FpbBaseBean<List<AllByOwnSystemResponse>>> getAllByOwnSystem(String todayFlag);
    }

    /**
     * Each callback takes the value inside the envelope rather than the FpbBaseBean itself, so any
     * envelope checks must happen before the view is called.
     */
    interface IDeviceStatisticView extends IBaseView {
        void getDeviceStatisticSuccess(DeviceStatisticsResponse response);
        void getSystemDeviceStatusStatisticsSuccess(List<SystemDeviceStatusStatisticsResponse> list);
        void getSystemDeviceTypeStatisticsSuccess(List<SystemDeviceTypeStatisticsResponse> list);
        void getAllBySystemStatusSuccess(List<AllBySystemStatusResponse> response);
        void getAllByOwnSystemSuccess(List<AllByOwnSystemResponse> response);
    }
}
