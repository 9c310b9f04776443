/*
 * Dagger module for FaultList. It keeps the constructor-supplied view for provideView, and
 * provideModel builds a FaultListModel from the given ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.FaultListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IFaultListContract;

@dagger.Module
public class FaultListModule {
    IFaultListContract.IFaultListView mView;

    public FaultListModule(IFaultListContract.IFaultListView mView) {
        this.mView = mView;
    }

    @Provides
    public IFaultListContract.IFaultListView provideView() {
        return mView;
    }

    /**
     * Returns a new FaultListModel on every call, sharing only the ApiService passed in.
     */
    @Provides
    public IFaultListContract.IFaultListModel provideModel(ApiService apiService) {
        return new FaultListModel(apiService);
    }
}
