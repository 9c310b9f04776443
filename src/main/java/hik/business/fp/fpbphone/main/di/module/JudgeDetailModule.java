/*
 * Dagger module that returns the judge detail view passed to its constructor and, for each
 * provideModel call, wraps the injected ApiService in a new JudgeDetailModel.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.JudgeDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IJudegeDetailContract;

@Module
public class JudgeDetailModule {
    /**
     * No null check here; a null view only fails later in the view factory's check.
     */
    IJudegeDetailContract.IjudgeDetailView mView;

    public JudgeDetailModule(IJudegeDetailContract.IjudgeDetailView view){
        mView = view;
    }
    @Provides
    public IJudegeDetailContract.IjudgeDetailView provideView() {
        return mView;
    }
    @Provides
    public IJudegeDetailContract.IJudgeDetailModel provideModel(ApiService apiService) {
        return new JudgeDetailModel(apiService);
    }
}
