/*
 * Binds a fire-prevent report screen into Dagger: the constructor's view is returned as the view
 * binding, and each model request builds a FirePreventReportModel around the injected ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.FirePreventReportModel;
import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventReportContract;

@Module
public class FirePreventReportModule {
    IFirePreventReportContract.IFirePreventReportView mView;

    public FirePreventReportModule(IFirePreventReportContract.IFirePreventReportView view) {
        mView = view;
    }

    /**
     * 提供View接口
     */
    @Provides
    public IFirePreventReportContract.IFirePreventReportView provideView() {
        return mView;
    }

    /**
     * 提供Model
     */
    @Provides
    public IFirePreventReportContract.IFirePreventReportModel provideModel(ApiService apiService) {
        // Not scoped, so every request for the model creates a new instance.
        return new FirePreventReportModel(apiService);
    }
}
