/*
 * Dagger module for the alarm detail screen, holding the caller's view and building the model from
 * the graph's ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.AlarmDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmDetailContract;

/**
 * description：警情详情
 */
@Module
public class AlarmDetailModule {
    /**
     * Returned as is by provideView, so a null view fails injection with a NullPointerException.
     */
    IAlarmDetailContract.IAlarmDetailView mView;
    public AlarmDetailModule(IAlarmDetailContract.IAlarmDetailView view) {
        this.mView = view;
    }

    @Provides
    public IAlarmDetailContract.IAlarmDetailView provideView() {
        return mView;
    }

    @Provides
    public IAlarmDetailContract.IAlarmDetailModel provideModel(ApiService apiService) {
        return new AlarmDetailModel(apiService);
    }
}
