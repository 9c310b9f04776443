/*
 * Dagger module for the alarm list, keeping the view given at construction and creating an
 * AlarmListModel from the ApiService found in the graph.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.AlarmListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmListContract;

/**
 * description：AlarmList
 */
@Module
public class AlarmListModule {
    /**
     * Package-private and set only by the constructor; provideView returns it unchanged, null
     * included.
     */
    IAlarmListContract.IAlarmListView mView;

    public AlarmListModule(IAlarmListContract.IAlarmListView view) {
        this.mView = view;
    }

    @Provides
    public IAlarmListContract.IAlarmListView provideView() {
        return mView;
    }

    @Provides
    public IAlarmListContract.IAlarmListModel provideModel(ApiService apiService) {
        return new AlarmListModel(
                apiService);
    }
}
