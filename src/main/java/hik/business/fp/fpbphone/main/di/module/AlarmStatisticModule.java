/*
 * Dagger module for the alarm statistics screen: it exposes the view passed to its constructor and
 * creates an AlarmStatisticModel from whatever ApiService the graph provides.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.AlarmStatisticModel;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmStatisticContract;

/**
 * description：警情-统计
 */
@Module
public class AlarmStatisticModule {
    /**
     * Assigned only in the constructor and returned directly by provideView, so null here surfaces
     * as an injection failure.
     */
    IAlarmStatisticContract.IAlarmStatisticView mView;

    public AlarmStatisticModule(IAlarmStatisticContract.IAlarmStatisticView view) {
        this.mView = view;
    }

    @Provides
    public IAlarmStatisticContract.IAlarmStatisticView provideView() {
        return mView;
    }

    @Provides
    public IAlarmStatisticContract.IAlarmStatisticModel provideModel(ApiService apiService) {
        return new AlarmStatisticModel(apiService);
    }
}
