/*
 * Dagger module for the device-add detail screen, holding the view given to its constructor.
 * provideView returns that same view each time, while provideModel wraps the injected ApiService
 * in a fresh DeviceAddDetailModel per call.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.DeviceAddDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IDeviceAddDetailContract;

@Module
public class DeviceAddDetailModule {
    IDeviceAddDetailContract.IDeviceAddDetailView mView;

    public DeviceAddDetailModule(IDeviceAddDetailContract.IDeviceAddDetailView view) {
        mView = view;
    }

    @Provides
    public IDeviceAddDetailContract.IDeviceAddDetailView provideView() {
        return mView;
    }


    @Provides
    public IDeviceAddDetailContract.IDeviceAddDetailModel provideModel(ApiService apiService) {
        return new DeviceAddDetailModel(apiService);
    }
}
