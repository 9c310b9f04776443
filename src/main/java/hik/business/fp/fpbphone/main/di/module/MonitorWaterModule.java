/*
 * Dagger module for the water-monitoring screen. It returns the constructor's view reference as
 * is, and builds a new MonitorWaterModel around the injected ApiService whenever a model is
 * requested.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.MonitorWaterModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorWaterContract;

@dagger.Module
public class MonitorWaterModule {
    /**
     * This is package-private and set once by the constructor; null is caught only when the view
     * factory requests it.
     */
    IMonitorWaterContract.IMonitorWaterView mView;

    public MonitorWaterModule(IMonitorWaterContract.IMonitorWaterView mView) {
        this.mView = mView;
    }

    @Provides
    public IMonitorWaterContract.IMonitorWaterView provideView(){
        return mView;
    }

    @Provides
    public IMonitorWaterContract.IMonitorWaterModel provideModel(ApiService apiService){
        return new MonitorWaterModel(apiService);
    }
}
