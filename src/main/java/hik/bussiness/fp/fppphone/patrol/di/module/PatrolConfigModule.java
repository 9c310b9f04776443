/*
 * Dagger module for the patrol configuration screen. It keeps the view passed in at construction
 * and returns it for each view request. Each model request gets a freshly built PatrolConfigModel
 * wrapping the given ApiService.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.data.model.PatrolConfigModel;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolConfigContract;

@dagger.Module
public class PatrolConfigModule {

    IPatrolConfigContract.IPatrolConfigView mView;

    public PatrolConfigModule(IPatrolConfigContract.IPatrolConfigView mView) {
        this.mView = mView;
    }

    @Provides
    public IPatrolConfigContract.IPatrolConfigView provideView() {
        return mView;
    }

    @Provides
    public IPatrolConfigContract.IPatrolConfigModel provideModel(ApiService apiService) {
        return new PatrolConfigModel(apiService);
    }

}
