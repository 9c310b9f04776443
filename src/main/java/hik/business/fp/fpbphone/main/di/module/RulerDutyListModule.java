/*
 * Supplies the duty-list screen's parts. The view comes from the constructor and is returned as
 * the same instance on every call. The model is a new RulerDutyListModel built from the injected
 * ApiService on each request. A null view is not checked here, only in its factory.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.RulerDutyListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IRulerDutyListContract;

/**
 * Binds the view and model for IRulerDutyListContract.
 */
@dagger.Module
public class RulerDutyListModule {

    IRulerDutyListContract.IRulerDutyListView mView;

    public RulerDutyListModule(IRulerDutyListContract.IRulerDutyListView mView) {
        this.mView = mView;
    }

    @Provides
    public IRulerDutyListContract.IRulerDutyListView provideView(){
        return mView;
    }

    @Provides
    public IRulerDutyListContract.IRulerDutyListModel provideModel(ApiService apiService){
        return new RulerDutyListModel(apiService);
    }

}
