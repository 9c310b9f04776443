/*
 * Dagger module that gives the component the view passed to its constructor and a new
 * PostInspectModel built over the injected ApiService. Because the view is a constructor argument,
 * an instance must be created with that view before the component is built.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspect;

import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;

@dagger.Module
public class PostInspectModule {
    IPostInspectContract.IPostInspectView mView;

    public PostInspectModule(IPostInspectContract.IPostInspectView view) {
        mView = view;
    }

    @Provides
    public IPostInspectContract.IPostInspectView provideView() {
        return mView;
    }

    @Provides
    public IPostInspectContract.IPostInspectModel provideModel(ApiService apiService) {
        return new PostInspectModel(apiService);
    }
}
