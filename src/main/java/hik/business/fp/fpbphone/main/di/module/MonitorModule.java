/*
 * Dagger module for the main monitoring screen. It returns its constructor-supplied view as is and
 * creates a new MonitorModel wrapping the injected ApiService on each request.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.MonitorModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorContract;

@dagger.Module
public class MonitorModule {

    /**
     * This is private and written only in the constructor, so the view cannot change for the life
     * of the module.
     */
    private IMonitorContract.IMonitorView mView;

    public MonitorModule(IMonitorContract.IMonitorView view){
        this.mView = view;
    }

    @Provides
    public IMonitorContract.IMonitorView provideView(){
        return mView;
    }

    @Provides
    public IMonitorContract.IMonitorModel provideModel(ApiService apiService){
        return new MonitorModel(apiService);
    }

}
