/*
 * Lists added sensors and deletes one by id, both through the ApiService passed in at
 * construction. The two calls are independent, and neither changes any state in this class.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.SensorAddListBody;
import hik.business.fp.fpbphone.main.data.bean.response.SensorAddListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorAddListContract;

import io.reactivex.Observable;

public class SensorAddListModel implements ISensorAddListContract.ISensorAddListModel {
    private ApiService mApiService;

    public SensorAddListModel(ApiService apiService) {
        this.mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<SensorAddListResponse>> getSensorAddList(SensorAddListBody body) {
        return mApiService.getSensorAddList(body);
    }

    /**
     * Returns a bare FpbBaseBean with no payload; reloading the list after a delete is left to the
     * caller.
     */
    @Override
    public Observable<FpbBaseBean> delSensor(String sensorId) {
        return mApiService.delSensor(sensorId);
    }
}
