/*
 * Supplies the notice-list screen's two parts. The first is the view given to the constructor,
 * returned as the same instance on every call. The second is a model built new on each call from
 * the injected ApiService. A null view is accepted here and only fails later, in the view
 * factory's null check.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.NoticeListModel;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeListContract;

/**
 * Binds the view and model for INoticeListContract.
 */
@dagger.Module
public class NoticeListModule {

    INoticeListContract.INoticeListView mView;

    public NoticeListModule(INoticeListContract.INoticeListView mView) {
        this.mView = mView;
    }

    @Provides
    public INoticeListContract.INoticeListView provideView(){
        return mView;
    }

    @Provides
    public INoticeListContract.INoticeListModel provideModel(ApiService apiService){
        return new NoticeListModel(apiService);
    }

}
