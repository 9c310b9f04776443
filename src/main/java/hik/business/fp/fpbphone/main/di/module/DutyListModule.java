/*
 * Dagger module for DutyList. It keeps the view passed to its constructor and builds DutyListModel
 * instances from an injected ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.DutyListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyListContract;

@dagger.Module
public class DutyListModule {
    IDutyListContract.IDutyListView mView;

    public DutyListModule(IDutyListContract.IDutyListView mView) {
        this.mView = mView;
    }

    @Provides
    public IDutyListContract.IDutyListView provideView() {
        return mView;
    }

    /**
     * Each call builds a separate DutyListModel bound to the ApiService argument.
     */
    @Provides
    public IDutyListContract.IDutyListModel provideModel(ApiService apiService) {
        return new DutyListModel(apiService);
    }
}
