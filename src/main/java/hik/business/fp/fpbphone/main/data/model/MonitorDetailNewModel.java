/*
 * Fetches monitor detail data by passing a string map of query values to the ApiService supplied
 * in the constructor, and returns its Observable unchanged.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorDetailResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailNewContract;

import io.reactivex.Observable;

import java.util.Map;

public class MonitorDetailNewModel implements IMonitorDetailNewContract.IMonitorDetailNewModel {
    private ApiService mApiService;

    public MonitorDetailNewModel(ApiService apiService) {
        mApiService = apiService;
    }

    /**
     * The map is forwarded exactly as given, so its keys and values must already be in the form
     * ApiService.getMonitorDetail expects.
     */
    @Override
    public Observable<FpbBaseBean<MonitorDetailResponse>> getMonitorDetail(Map<String, String> map) {
        return mApiService.getMonitorDetail(map);
    }
}
