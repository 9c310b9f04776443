/*
 * Dagger module for the alarm screen contract, supplying the view given to its constructor and an
 * AlarmModel built on the graph's ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.AlarmModel;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmContract;

@Module
public class AlarmModule {
    /**
     * Private and fixed after construction; provideView returns it unchanged.
     */
    private IAlarmContract.IAlarmView mView;

    public AlarmModule(IAlarmContract.IAlarmView view) {
        this.mView = view;
    }

    @Provides
    public IAlarmContract.IAlarmView provideView() {
        return mView;
    }

    @Provides
    public IAlarmContract.IAlarmModel provideModel(ApiService apiService) {
        return new AlarmModel(apiService);
    }
}
