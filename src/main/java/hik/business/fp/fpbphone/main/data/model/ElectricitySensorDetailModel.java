/*
 * Fetches a MonitorDetailResponse either from a device-id string or from a map of index values,
 * forwarding each to its own ApiService call unchanged.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorDetailResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IElectricitySensorDetailContract;

import io.reactivex.Observable;

import java.util.Map;

public class ElectricitySensorDetailModel implements IElectricitySensorDetailContract.IElectricitySensorDetailModel {

    private ApiService mApiService;

    public ElectricitySensorDetailModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<MonitorDetailResponse>> getSensorDetail(String deviceIds) {
        return mApiService.getSensorDetail(deviceIds);
    }

    @Override
    public Observable<FpbBaseBean<MonitorDetailResponse>> getMonitorDetail(Map<String, String> indexes) {
        // Both methods return the same response type, so callers can handle either source the same
        // way; the map's keys and values are sent as given.
        return mApiService.getMonitorDetail(indexes);
    }
}
