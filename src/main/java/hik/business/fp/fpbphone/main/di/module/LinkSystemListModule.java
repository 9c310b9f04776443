/*
 * Dagger module exposing the link system list view supplied to its constructor and building a new
 * LinkSystemListModel from the injected ApiService on each provideModel call.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.LinkSystemListModel;
import hik.business.fp.fpbphone.main.presenter.contract.ILinkSystemListContract;

@Module
public class LinkSystemListModule {
    /**
     * Set once by the constructor; provideView returns it without checking for null.
     */
    ILinkSystemListContract.ILinkSystemListView mView;

    public LinkSystemListModule(ILinkSystemListContract.ILinkSystemListView view){
        mView = view;
    }

    @Provides
    public ILinkSystemListContract.ILinkSystemListView provideView() {
        return mView;
    }
    @Provides
    public ILinkSystemListContract.ILinkSystemListModel provideModel(ApiService apiService) {
        return new LinkSystemListModel(apiService);
    }
}
