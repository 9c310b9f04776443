/*
 * Loads device trend data for the monitor detail contract, which names this model
 * IDeviceDetailModel, by passing the DeviceTrendBody whole to ApiService.getDeviceTrend.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.DeviceTrendBody;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceTrendResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailContract;

import io.reactivex.Observable;

public class DeviceDetailModel implements IMonitorDetailContract.IDeviceDetailModel {

    private ApiService mApiService;

    public DeviceDetailModel(ApiService apiService) {
        mApiService = apiService;
    }
    @Override
    public Observable<FpbBaseBean<DeviceTrendResponse>> getDeviceTrend(DeviceTrendBody trendBody) {
        // The Observable is returned with no scheduling or error handling added.
        return mApiService.getDeviceTrend(trendBody);
    }
}
