/*
 * Supplies the all-task screen's view and model to Dagger. The view given to the constructor is
 * handed back unchanged on every request. Each model request wraps the injected ApiService in a
 * new AllTaskModel.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.data.model.AllTaskModel;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IAllTaskContract;

@dagger.Module
public class AllTaskModule {

    /**
     * Stored without a null check, so a null view is only rejected later by the view factory.
     */
    IAllTaskContract.IAllTaskView mView;

    public AllTaskModule(IAllTaskContract.IAllTaskView mView) {
        this.mView = mView;
    }

    @Provides
    public IAllTaskContract.IAllTaskView provideView() {
        return this.mView;
    }

    @Provides
    public IAllTaskContract.IAllTaskModel provideModel(ApiService apiService) {
        return new AllTaskModel(apiService);
    }
}
