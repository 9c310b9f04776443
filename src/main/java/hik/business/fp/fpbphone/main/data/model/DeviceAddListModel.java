/*
 * Lists added devices from a filter body and deletes one device by id, both through ApiService,
 * returning its Observable as is.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.DeviceAddListBody;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceAddListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IDeviceAddListContract;

import io.reactivex.Observable;

public class DeviceAddListModel implements IDeviceAddListContract.IDeviceAddListModel {
    private ApiService mApiService;

    public DeviceAddListModel(ApiService apiService) {
        mApiService = apiService;
    }
    @Override
    public Observable<FpbBaseBean<DeviceAddListResponse>> getDeviceAddList(DeviceAddListBody deviceAddListBody) {
        // The body object is passed whole rather than unpacked into separate fields.
        return mApiService.getDeviceAddList(deviceAddListBody);
    }

    @Override
    public Observable<FpbBaseBean> delDevice(String deviceId) {
        // The response is the raw FpbBaseBean, with no typed payload.
        return mApiService.delDevice(deviceId);
    }
}
