/*
 * Dagger module supplying the leadership file view given to its constructor and a new
 * LeadershipFileModel, built around the injected ApiService, on each provideModel call.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.LeadershipFileModel;
import hik.business.fp.fpbphone.main.presenter.contract.ILeadershipFileContract;

@Module
public class LeadershipFileModule {
    /**
     * Set only by the constructor; a null passed in surfaces later in the view factory's check.
     */
    ILeadershipFileContract.ILeadershipFileView mView;

    public LeadershipFileModule(ILeadershipFileContract.ILeadershipFileView view){
        mView = view;
    }
    @Provides
    public ILeadershipFileContract.ILeadershipFileView provideView() {
        return mView;
    }
    @Provides
    public ILeadershipFileContract.ILeadershipFileModel provideModel(ApiService apiService) {
        return new LeadershipFileModel(apiService);
    }
}
