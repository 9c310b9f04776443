/*
 * Supplies the not-patrolled-point screen's view and model to Dagger. The view passed to the
 * constructor is handed back unchanged on every request. Each model request builds a new
 * NotPatrolPointModel from the injected ApiService, so successive requests never share a model.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.data.model.NotPatrolPointModel;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.INotPatrolPointContract;

@dagger.Module
public class NotPatrolPointModule {

    /**
     * Stored as given, with no null check in the constructor.
     */
    INotPatrolPointContract.INotPatrolPointView mView;

    public NotPatrolPointModule(INotPatrolPointContract.INotPatrolPointView mView) {
        this.mView = mView;
    }

    @Provides
    public INotPatrolPointContract.INotPatrolPointView provideView() {
        return this.mView;
    }

    @Provides
    public INotPatrolPointContract.INotPatrolPointModel provideModel(ApiService apiService) {
        return new NotPatrolPointModel(apiService);
    }
}
