/*
 * Dagger module for the device-add list screen. It stores the view passed in and returns that same
 * object from provideView, and provideModel creates a new DeviceAddListModel from the injected
 * ApiService every time it runs.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.DeviceAddListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IDeviceAddListContract;

@Module
public class DeviceAddListModule {
    IDeviceAddListContract.IDeviceAddListView mView;

    public DeviceAddListModule(IDeviceAddListContract.IDeviceAddListView view) {
        mView = view;
    }

    @Provides
    public IDeviceAddListContract.IDeviceAddListView provideView() {
        return mView;
    }


    @Provides
    public IDeviceAddListContract.IDeviceAddListModel provideModel(ApiService apiService) {
        return new DeviceAddListModel(apiService);
    }
}
