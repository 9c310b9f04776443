/*
 * Binds one fire-prevent list screen into Dagger: the view passed to the constructor becomes the
 * view binding, and the model binding wraps the injected ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.FirePreventListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventListContract;

@Module
public class FirePreventListModule {
    /**
     * The only state the module keeps; it is set once in the constructor and returned as is.
     */
    IFirePreventListContract.IFirePreventListView mView;

    public FirePreventListModule(IFirePreventListContract.IFirePreventListView view) {
        mView = view;
    }

    /**
     * 提供View接口
     */
    @Provides
    public IFirePreventListContract.IFirePreventListView provideView() {
        return mView;
    }

    /**
     * 提供Model
     */
    @Provides
    public IFirePreventListContract.IFirePreventListModel provideModel(ApiService apiService) {
        return new FirePreventListModel(apiService);
    }
}
