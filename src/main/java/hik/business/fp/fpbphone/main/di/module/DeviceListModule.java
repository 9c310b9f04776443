/*
 * Dagger module binding the monitor list view and model. provideView returns the view given to the
 * constructor unchanged, and provideModel builds a new MonitorListModel around the injected
 * ApiService on every call.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.MonitorListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorListContract;

@Module
public class DeviceListModule {
    IMonitorListContract.IMonitorListView mView;

    public DeviceListModule(IMonitorListContract.IMonitorListView mView) {
        this.mView = mView;
    }

    @Provides
    public IMonitorListContract.IMonitorListView provideView() {
        return mView;
    }


    @Provides
    public IMonitorListContract.IMonitorListModel provideModel(ApiService apiService) {
        return new MonitorListModel(apiService);
    }
}
