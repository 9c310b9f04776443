/*
 * Dagger module for the device statistics screen. It keeps the view from its constructor and
 * returns that one object from provideView, while provideModel makes a new DeviceStatisticModel
 * from the injected ApiService each time it is called.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.DeviceStatisticModel;
import hik.business.fp.fpbphone.main.presenter.contract.IDeviceStatisticContract;

@Module
public class DeviceStatisticModule {
    IDeviceStatisticContract.IDeviceStatisticView mView;

    public DeviceStatisticModule(IDeviceStatisticContract.IDeviceStatisticView view) {
        mView = view;
    }


    @Provides
    public IDeviceStatisticContract.IDeviceStatisticView provideView() {
        return mView;
    }


    @Provides
    public IDeviceStatisticContract.IDeviceStatisticModel provideModel(ApiService apiService) {
        return new DeviceStatisticModel(apiService);

    }
}
