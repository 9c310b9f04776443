/*
 * Supplies the sensor-add detail screen's parts. The view is the one given to the constructor and
 * is returned as the same instance on every call. The model is a new SensorAddDetailModel built
 * from the injected ApiService per request. A null view reaches the factory unchecked.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.SensorAddDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorAddDetailContract;

/**
 * Binds the view and model for ISensorAddDetailContract.
 */
@dagger.Module
public class SensorAddDetailModule {

    ISensorAddDetailContract.ISensorAddDetailView mView;

    public SensorAddDetailModule(ISensorAddDetailContract.ISensorAddDetailView mView) {
        this.mView = mView;
    }

    @Provides
    public ISensorAddDetailContract.ISensorAddDetailView provideView(){
        return mView;
    }

    @Provides
    public ISensorAddDetailContract.ISensorAddDetailModel provideModel(ApiService apiService){
        return new SensorAddDetailModel(apiService);
    }

}
