/*
 * Supplies the finish-patrol-point screen's view and model to Dagger. The constructor's view is
 * returned unchanged on every request. Each model request creates a new FinishPatrolPointModel
 * around the injected ApiService, so no model instance is reused.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.data.model.FinishPatrolPointModel;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IFinishPatrolPointContract;

@dagger.Module
public class FinishPatrolPointModule {

    /**
     * Held as given; a null view passes the constructor and is only refused by the view factory's
     * null check.
     */
    IFinishPatrolPointContract.IFinishPatrolPointView mView;

    public FinishPatrolPointModule(IFinishPatrolPointContract.IFinishPatrolPointView mView) {
        this.mView = mView;
    }

    @Provides
    public IFinishPatrolPointContract.IFinishPatrolPointView provideView() {
        return this.mView;
    }

    @Provides
    public IFinishPatrolPointContract.IFinishPatrolPointModel provideModel(ApiService apiService) {
        return new FinishPatrolPointModel(apiService);
    }
}
