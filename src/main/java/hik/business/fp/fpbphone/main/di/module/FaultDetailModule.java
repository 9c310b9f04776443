/*
 * Dagger module that binds the IFaultDetailView it was constructed with. It creates a
 * FaultDetailModel around the injected ApiService per request.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.FaultDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IFaultDetailContract;

@dagger.Module
public class FaultDetailModule {

    IFaultDetailContract.IFaultDetailView mView;

    public FaultDetailModule(IFaultDetailContract.IFaultDetailView mView) {
        this.mView = mView;
    }

    @Provides
    public IFaultDetailContract.IFaultDetailView provideView() {
        return mView;
    }

    /**
     * No caching: two calls give two separate FaultDetailModel objects.
     */
    @Provides
    public IFaultDetailContract.IFaultDetailModel provideModel(ApiService apiService) {
        return new FaultDetailModel(apiService);
    }
}
