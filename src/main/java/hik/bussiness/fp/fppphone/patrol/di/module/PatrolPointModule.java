/*
 * Dagger module for the patrol point screen. View requests return the single view passed to the
 * constructor. Model requests each build a new PatrolPointModel on the given ApiService.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.data.model.PatrolPointModel;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolPointContract;

@dagger.Module
public class PatrolPointModule {

    IPatrolPointContract.IMainView mView;

    public PatrolPointModule(IPatrolPointContract.IMainView mView) {
        this.mView = mView;
    }

    @Provides
    public IPatrolPointContract.IMainView provideView() {
        return mView;
    }

    @Provides
    public IPatrolPointContract.IMainModel provideModel(ApiService apiService) {
        return new PatrolPointModel(apiService);
    }

}
