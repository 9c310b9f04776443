/*
 * Dagger module for the post audits screen. It returns the view given to its constructor for every
 * view request. It builds a new PostAuditsModel on the supplied ApiService for every model
 * request.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.data.model.PostAuditsModel;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPostAuditsContract;

@dagger.Module
public class PostAuditsModule {

    IPostAuditsContract.IPostAuditsView mView;

    public PostAuditsModule(IPostAuditsContract.IPostAuditsView mView) {
        this.mView = mView;
    }

    @Provides
    public IPostAuditsContract.IPostAuditsView provideView() {
        return mView;
    }

    @Provides
    public IPostAuditsContract.IPostAuditsModel provideModel(ApiService apiService) {
        return new PostAuditsModel(apiService);
    }

}
