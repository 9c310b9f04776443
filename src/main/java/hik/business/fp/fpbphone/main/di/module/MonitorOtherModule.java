/*
 * Dagger module for the screen covering other monitored items. It returns the view given at
 * construction without copying it. Each model request gets a new MonitorOtherModel built on the
 * supplied ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.MonitorOtherModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorOtherContract;

@dagger.Module
public class MonitorOtherModule {

    /**
     * This is package-private and assigned only in the constructor; a null value is caught later
     * by the view factory.
     */
    IMonitorOtherContract.IMonitorOtherView mView;

    public MonitorOtherModule(IMonitorOtherContract.IMonitorOtherView mOtherView){
        this.mView = mOtherView;
    }

    @Provides
    public IMonitorOtherContract.IMonitorOtherView provideView(){
        return mView;
    }

    @Provides
    public IMonitorOtherContract.IMonitorOtherModel provideModel(ApiService apiService){
        return new MonitorOtherModel(apiService);
    }
}
