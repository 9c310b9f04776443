/*
 * Dagger module for the electricity-monitoring screen. It hands out the view it was constructed
 * with, unchanged. Each provideModel call builds a new MonitorElectricityModel around the
 * ApiService that Dagger supplies.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.MonitorElectricityModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorElectricityContract;

@dagger.Module
public class MonitorElectricityModule {
    /**
     * This is package-private and is set only by the constructor. A null here is rejected by
     * MonitorElectricityModule_ProvideViewFactory when the view is requested.
     */
    IMonitorElectricityContract.IMonitorElectricityView mView;

    public MonitorElectricityModule(IMonitorElectricityContract.IMonitorElectricityView moView){
        this.mView = moView;
    }

    @Provides
    public IMonitorElectricityContract.IMonitorElectricityView provideView(){
        return mView;
    }

    @Provides
    public IMonitorElectricityContract.IMonitorElectricityModel provideModel(ApiService apiService){
        return new MonitorElectricityModel(apiService);
    }
}
