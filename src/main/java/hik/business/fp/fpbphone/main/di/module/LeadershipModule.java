/*
 * Dagger module returning the leadership view passed at construction and, on every provideModel
 * call, a new LeadershipModel wrapping the injected ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.LeadershipModel;
import hik.business.fp.fpbphone.main.presenter.contract.ILeadershipContract;

@Module
public class LeadershipModule {
    /**
     * Assigned once in the constructor and returned as is by provideView.
     */
    ILeadershipContract.ILeadershipView mView;

    public LeadershipModule(ILeadershipContract.ILeadershipView view){
        mView = view;
    }
    @Provides
    public ILeadershipContract.ILeadershipView provideView() {
        return mView;
    }
    @Provides
    public ILeadershipContract.ILeadershipModel provideModel(ApiService apiService) {
        return new LeadershipModel(apiService);
    }
}
