/*
 * Dagger module for the notice-creation screen. It returns the view passed to its constructor
 * unchanged, and builds a new NoticeAddModel around the injected ApiService each time a model is
 * requested.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.NoticeAddModel;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeAddContract;

@dagger.Module
public class NoticeAddModule {

    /**
     * This is package-private and assigned in the constructor only; a null value is rejected by
     * the view factory.
     */
    INoticeAddContract.INoticeAddView mView;

    public NoticeAddModule(INoticeAddContract.INoticeAddView view) {
        mView = view;
    }

    @Provides
    public INoticeAddContract.INoticeAddView provideView() {
        return mView;
    }

    @Provides
    public INoticeAddContract.INoticeAddModel provideModel(ApiService apiService) {
        return new NoticeAddModel(apiService);
    }
}
