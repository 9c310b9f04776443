/*
 * Dagger module for the today-task screen: it keeps the view passed to its constructor and hands
 * that same instance out, and builds a new TodayTaskModel over the ApiService the component
 * supplies each time a model is requested.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.Module;
import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.data.model.TodayTaskModel;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.ITodayTaskContract;

@Module
public class TodayTaskModule {
    ITodayTaskContract.ITodayTaskView mView;

    public TodayTaskModule(ITodayTaskContract.ITodayTaskView view) {
        mView = view;
    }

    @Provides
    public ITodayTaskContract.ITodayTaskView provideView() {
        return mView;
    }

    @Provides
    public ITodayTaskContract.ITodayTaskModel provideModel(ApiService patrolApiService) {
        return new TodayTaskModel(patrolApiService);
    }
}
