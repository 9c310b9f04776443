/*
 * Dagger module that binds one IDutyDetailView, given at construction. On request it builds a
 * DutyDetailModel around the injected ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.DutyDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyDetailContract;

@dagger.Module
public class DutyDetailModule {
    /**
     * Kept exactly as passed to the constructor; every provideView call returns this same object.
     */
    IDutyDetailContract.IDutyDetailView mView;

    public DutyDetailModule(IDutyDetailContract.IDutyDetailView mView) {
        this.mView = mView;
    }

    @Provides
    public IDutyDetailContract.IDutyDetailView provideView() {
        return mView;
    }

    /**
     * Creates a new DutyDetailModel on every call; nothing is cached here.
     */
    @Provides
    public IDutyDetailContract.IDutyDetailModel provideModel(ApiService apiService) {
        return new DutyDetailModel(apiService);
    }
}
