/*
 * Dagger module for FaultTag. It holds the view given to its constructor and wraps the injected
 * ApiService in a new FaultTagModel on each model request.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.FaultTagModel;
import hik.business.fp.fpbphone.main.presenter.contract.IFaultTagContract;

@dagger.Module
public class FaultTagModule {

    /**
     * Returned as is by provideView; null here surfaces as a NullPointerException in the view
     * factory.
     */
    IFaultTagContract.IFaultTagView mView;

    public FaultTagModule(IFaultTagContract.IFaultTagView mView) {
        this.mView = mView;
    }

    @Provides
    public IFaultTagContract.IFaultTagView provideView() {
        return mView;
    }

    @Provides
    public IFaultTagContract.IFaultTagModel provideModel(ApiService apiService) {
        return new FaultTagModel(apiService);
    }
}
