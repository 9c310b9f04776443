/*
 * Dagger module for the patrol main screen. View requests return the one view supplied to the
 * constructor. Model requests each construct a new PatrolMainModel on the provided ApiService.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.data.model.PatrolMainModel;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolMainContract;

@dagger.Module
public class PatrolMainModule {

    IPatrolMainContract.IMainView mView;

    public PatrolMainModule(IPatrolMainContract.IMainView mView) {
        this.mView = mView;
    }

    @Provides
    public IPatrolMainContract.IMainView provideView() {
        return mView;
    }

    @Provides
    public IPatrolMainContract.IMainModel provideModel(ApiService apiService) {
        return new PatrolMainModel(apiService);
    }

}
