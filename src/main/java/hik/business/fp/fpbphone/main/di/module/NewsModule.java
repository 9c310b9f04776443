/*
 * Dagger module for the news screen. It returns its stored view and creates a new NewsModel from
 * the supplied ApiService on every provideModel call.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.NewsModel;
import hik.business.fp.fpbphone.main.presenter.contract.INewsContract;

@dagger.Module
public class NewsModule {
    /**
     * This is package-private and written only by the constructor.
     */
    INewsContract.INewsView mView;

    public NewsModule(INewsContract.INewsView view){
        mView = view;
    }

    @Provides
    public INewsContract.INewsView provideView(){
        return mView;
    }

    @Provides
    public INewsContract.INewsModel provideModel(ApiService apiService){
        return new NewsModel(apiService);
    }
}
