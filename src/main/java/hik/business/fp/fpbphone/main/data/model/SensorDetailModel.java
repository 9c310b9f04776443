/*
 * Provides a sensor's detail and its current monitoring values through the ApiService given to the
 * constructor. Each call returns the service's Observable untouched.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SingleMonitorResponse;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorDetailContract;

import io.reactivex.Observable;

public class SensorDetailModel implements ISensorDetailContract.ISensorDetailModel {
    private ApiService mApiService;

    public SensorDetailModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<MonitorDetailResponse>> getSensorDetail(String sensorIds) {
        return mApiService.getSensorDetail(sensorIds);
    }

    /**
     * resourceId and the boxed type are passed straight through, so a null type reaches the
     * service as null rather than as a default value.
     */
    @Override
    public Observable<FpbBaseBean<SingleMonitorResponse>> getDeviceOrSensorCurMonitor(String resourceId, Integer type) {
        return mApiService.getDeviceOrSensorCurMonitor(resourceId, type);
    }
}
