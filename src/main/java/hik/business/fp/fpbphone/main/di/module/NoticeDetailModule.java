/*
 * Dagger module for the notice-detail screen. It returns the view given at construction unchanged
 * and creates a new NoticeDetailModel from the supplied ApiService on each provideModel call.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.NoticeDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeDetailContract;

@dagger.Module
public class NoticeDetailModule {

    /**
     * This is package-private and set once in the constructor; nothing else in this class
     * reassigns it.
     */
    INoticeDetailContract.INoticeDetailView mView;

    public NoticeDetailModule(INoticeDetailContract.INoticeDetailView mView) {
        this.mView = mView;
    }

    @Provides
    public INoticeDetailContract.INoticeDetailView provideView(){
        return mView;
    }

    @Provides
    public INoticeDetailContract.INoticeDetailModel provideModel(ApiService apiService){
        // No instance is kept, so a new model is returned on every request, each wrapping the
        // ApiService Dagger passes in.
        return new NoticeDetailModel(apiService);
    }

}
