/*
 * Supplies the duty-count screen's parts. The view is the one passed to the constructor and is
 * returned as the same instance on every call. The model is a new RulerDutyCountModel built from
 * the injected ApiService each time it is requested. A null view passes through here unchecked.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.RulerDutyCountModel;
import hik.business.fp.fpbphone.main.presenter.contract.IRulerDutyCountContract;

/**
 * Binds the view and model for IRulerDutyCountContract.
 */
@dagger.Module
public class RulerDutyCountModule {

    IRulerDutyCountContract.IRulerDutyCountView mView;

    public RulerDutyCountModule(IRulerDutyCountContract.IRulerDutyCountView mView) {
        this.mView = mView;
    }

    @Provides
    public IRulerDutyCountContract.IRulerDutyCountView provideView(){
        return mView;
    }

    @Provides
    public IRulerDutyCountContract.IRulerDutyCountModel provideModel(ApiService apiService){
        return new RulerDutyCountModel(apiService);
    }

}
