/*
 * Dagger module that hands the detail screen's view to the graph and builds the model around the
 * injected ApiService.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspectdetail;

import dagger.Module;
import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;

@Module
public class PostInspectDetaiModule {
    /**
     * The view given at construction; the activity passes itself, and provideView returns this
     * same object on every call.
     */
    IPostInspectDetaiContract.IPostInspectDetailView mView;

    public PostInspectDetaiModule(IPostInspectDetaiContract.IPostInspectDetailView view) {
        mView = view;
    }

    @Provides
    public IPostInspectDetaiContract.IPostInspectDetailView provideView() {
        return mView;
    }

    @Provides
    public IPostInspectDetaiContract.IPostInspectDetailModel provideModel(ApiService apiService) {
        return new PostInspectDetaiModel(apiService);
    }
}
