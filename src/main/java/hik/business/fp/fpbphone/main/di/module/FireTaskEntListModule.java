/*
 * Binds the FireTaskEntList screen into Dagger: the view given at construction is the view
 * binding, and the model binding wraps the injected ApiService in a new FireTaskEntListModel.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.FireTaskEntListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskEntListContract;

@Module
public class FireTaskEntListModule {
    /**
     * Sole state; it is set only by the constructor.
     */
    IFireTaskEntListContract.IFireTaskEntListView mView;

    public FireTaskEntListModule(IFireTaskEntListContract.IFireTaskEntListView view) {
        mView = view;
    }

    /**
     * 提供View接口
     */
    @Provides
    public IFireTaskEntListContract.IFireTaskEntListView provideView() {
        return mView;
    }

    /**
     * 提供Model
     */
    @Provides
    public IFireTaskEntListContract.IFireTaskEntListModel provideModel(ApiService apiService) {
        return new FireTaskEntListModel(apiService);
    }
}
