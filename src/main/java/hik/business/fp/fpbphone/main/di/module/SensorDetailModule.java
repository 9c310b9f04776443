/*
 * Supplies the sensor-detail screen's parts. The view is the one passed to the constructor and is
 * returned as the same instance on every call. The model is a new SensorDetailModel built from the
 * injected ApiService on each request. A null view passes through here unchecked.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.SensorDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorDetailContract;

/**
 * Binds the view and model for ISensorDetailContract.
 */
@dagger.Module
public class SensorDetailModule {

    ISensorDetailContract.ISensorDetailView mView;

    public SensorDetailModule(ISensorDetailContract.ISensorDetailView mView) {
        this.mView = mView;
    }

    @Provides
    public ISensorDetailContract.ISensorDetailView provideView(){
        return mView;
    }

    @Provides
    public ISensorDetailContract.ISensorDetailModel provideModel(ApiService apiService){
        return new SensorDetailModel(apiService);
    }

}
