/*
 * Dagger module binding the monitor-detail view and the device-detail model from
 * IMonitorDetailContract. The view is the one given at construction, returned as is; the model is
 * a new DeviceDetailModel built on the injected ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.DeviceDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailContract;

@Module
public class DeviceDetailModule {
    IMonitorDetailContract.IMonitorDetailView mView;

    public DeviceDetailModule(IMonitorDetailContract.IMonitorDetailView view) {
        mView = view;
    }

    @Provides
    public IMonitorDetailContract.IMonitorDetailView provideView() {
        return mView;
    }


    @Provides
    public IMonitorDetailContract.IDeviceDetailModel provideModel(ApiService apiService) {
        return new DeviceDetailModel(apiService);
    }
}
