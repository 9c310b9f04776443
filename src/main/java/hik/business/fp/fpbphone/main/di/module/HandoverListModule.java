/*
 * Binds the handover list screen into Dagger: the constructor's view is the view binding, and each
 * model request builds a HandoverListModel around the injected ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.HandoverListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IHandoverListContract;

@Module
public class HandoverListModule {
    IHandoverListContract.IHandoverListView mView;

    public HandoverListModule(IHandoverListContract.IHandoverListView view) {
        mView = view;
    }

    /**
     * 提供View接口
     */
    @Provides
    public IHandoverListContract.IHandoverListView provideView() {
        return mView;
    }

    /**
     * 提供Model
     */
    @Provides
    public IHandoverListContract.IHandoverListModel provideModel(ApiService apiService) {
        // Not scoped, so a new model is created per request.
        return new HandoverListModel(apiService);
    }
}
