/*
 * Binds the fire task list screen into Dagger, returning the view set at construction and building
 * a FireTaskListModel on the injected ApiService for each model request.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.FireTaskListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskListContract;

@Module
public class FireTaskListModule {
    IFireTaskListContract.IFireTaskListView mView;

    public FireTaskListModule(IFireTaskListContract.IFireTaskListView view) {
        mView = view;
    }

    /**
     * 提供View接口
     */
    @Provides
    public IFireTaskListContract.IFireTaskListView provideView() {
        return mView;
    }

    /**
     * 提供Model
     */
    @Provides
    public IFireTaskListContract.IFireTaskListModel provideModel(ApiService apiService) {
        // No scope here, so every request gets a new model.
        return new FireTaskListModel(apiService);
    }
}
