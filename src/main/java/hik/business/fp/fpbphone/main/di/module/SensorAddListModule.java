/*
 * Supplies the sensor-add list screen's parts. The view comes from the constructor and is returned
 * as the same instance on every call. The model is a new SensorAddListModel built on each request
 * from the injected ApiService. A null view is only caught later, by the view factory.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.SensorAddListModel;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorAddListContract;

/**
 * Binds the view and model for ISensorAddListContract.
 */
@dagger.Module
public class SensorAddListModule {

    ISensorAddListContract.ISensorAddListView mView;

    public SensorAddListModule(ISensorAddListContract.ISensorAddListView mView) {
        this.mView = mView;
    }

    @Provides
    public ISensorAddListContract.ISensorAddListView provideView(){
        return mView;
    }

    @Provides
    public ISensorAddListContract.ISensorAddListModel provideModel(ApiService apiService){
        return new SensorAddListModel(apiService);
    }

}
