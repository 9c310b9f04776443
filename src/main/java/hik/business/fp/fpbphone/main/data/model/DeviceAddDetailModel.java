/*
 * Serves the device-add detail contract: it saves and loads a device entry and fetches the
 * dictionary lists used by its selection fields, each through one ApiService call whose Observable
 * is returned unchanged. Several methods map to service calls with different names, so the mapping
 * below is the place to check when tracing a request.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.DeviceAddDetailBody;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceAddDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DictResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IDeviceAddDetailContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class DeviceAddDetailModel implements IDeviceAddDetailContract.IDeviceAddDetailModel {

    private ApiService mApiService;
    public DeviceAddDetailModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean> deviceAddDetailSave(DeviceAddDetailBody deviceAddDetailBody) {
        return mApiService.saveDeviceAddDetail(deviceAddDetailBody);
    }

    @Override
    public Observable<FpbBaseBean<DeviceAddDetailResponse>> getDeviceAddDetail(String deviceAddId) {
        return mApiService.getDeviceAddDetail(deviceAddId);
    }

    @Override
    public Observable<FpbBaseBean<List<DictResponse>>> getDeviceType(int deviceType) {
        // Forwards to getDictList and passes deviceType unchanged.
        return mApiService.getDictList(deviceType);
    }

    @Override
    public Observable<FpbBaseBean<List<DictResponse>>> getDeviceTypebyNo(String deviceModel) {
        // The first argument is fixed at 100013 here and cannot be set by callers; only the model
        // string varies.
        return mApiService.getDeviceTypebyNo(100013, deviceModel);
    }

    @Override
    public Observable<FpbBaseBean<List<DictResponse>>> getManufacturerType(int deviceType) {
        return mApiService.getManufacturerList(deviceType);
    }

    @Override
    public Observable<FpbBaseBean<List<DictResponse>>> getCommuncationType(int deviceType, int manufacturer) {
        // Device type goes before manufacturer; both are ints, so swapping them would still
        // compile.
        return mApiService.getCommuncationList(deviceType, manufacturer);
    }

    @Override
    public Observable<FpbBaseBean<List<DictResponse>>> querySelectType(Map<String, Integer> map) {
        // The key-value filter map is passed through exactly as given.
        return mApiService.querySelectType(map);
    }
}
