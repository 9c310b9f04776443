/*
 * Supplies the statistics screen's parts. The view is the IEntStatisticView given to the
 * constructor and is returned as the same instance on every call. The model is a new
 * TotalStatisticModel built from the injected ApiService each time it is requested.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.TotalStatisticModel;
import hik.business.fp.fpbphone.main.presenter.contract.ITotalStatisticContract;

/**
 * Binds the view and model for ITotalStatisticContract.
 */
@dagger.Module
public class TotalStatisticModule {

    ITotalStatisticContract.IEntStatisticView mView;

    public TotalStatisticModule(ITotalStatisticContract.IEntStatisticView mView) {
        this.mView = mView;
    }

    @Provides
    public ITotalStatisticContract.IEntStatisticView provideView(){
        return mView;
    }

    @Provides
    public ITotalStatisticContract.IEntStatisticModel provideModel(ApiService apiService){
        return new TotalStatisticModel(apiService);
    }

}
