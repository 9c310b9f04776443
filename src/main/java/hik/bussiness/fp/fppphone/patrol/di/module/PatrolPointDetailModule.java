/*
 * Dagger module for the patrol point detail screen. It holds the view given to its constructor and
 * returns it for every view request. For each model request it builds a new PatrolPointDetailModel
 * around the supplied ApiService.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.data.model.PatrolPointDetailModel;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolPointDetailContract;

@dagger.Module
public class PatrolPointDetailModule {

    IPatrolPointDetailContract.IPatrolPointDetailView mView;

    public PatrolPointDetailModule(IPatrolPointDetailContract.IPatrolPointDetailView mView) {
        this.mView = mView;
    }

    @Provides
    public IPatrolPointDetailContract.IPatrolPointDetailView provideView() {
        return mView;
    }

    @Provides
    public IPatrolPointDetailContract.IPatrolPointDetailModel provideModel(ApiService apiService) {
        return new PatrolPointDetailModel(apiService);
    }

}
