/*
 * Covers the sensor add and edit detail flow over one ApiService: loading an existing sensor's
 * detail by id, loading selectable sensor types for a device type, and saving the filled body. The
 * methods share no state beyond the service, so they can be called in any order.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.SensorAddDetailBody;
import hik.business.fp.fpbphone.main.data.bean.response.SensorAddDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SensorTypeResponse;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorAddDetailContract;

import io.reactivex.Observable;

import java.util.List;

public class SensorAddDetailModel implements ISensorAddDetailContract.ISensorAddDetailModel {
    private ApiService mApiService;

    public SensorAddDetailModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean> sensorAddDetailSave(SensorAddDetailBody body) {
        return mApiService.saveSensorAddDetail(body);
    }

    @Override
    public Observable<FpbBaseBean<SensorAddDetailResponse>> getSensorAddDetail(String id) {
        return mApiService.getSensorAddDetail(id);
    }

    /**
     * Only deviceType varies; the first and third arguments are fixed at 100005 and 100001 on
     * every call.
     */
    @Override
    public Observable<FpbBaseBean<List<SensorTypeResponse>>> getSensorType(int deviceType) {
        return mApiService.getSensorType(100005, deviceType, 100001);
    }
}
