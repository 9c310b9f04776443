/*
 * Dagger module for the detail screen. It hands out the view captured in its constructor, and a
 * new InspectDetaiModel built on the injected ApiService each time a model is requested.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspectdetail;

import dagger.Module;
import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;

@Module
public class InspectDetaiModule {


    IInspectDetaiContract.IInspectDetailView mView;

    public InspectDetaiModule(IInspectDetaiContract.IInspectDetailView view) {
        this.mView = view;
    }

    @Provides
    public IInspectDetaiContract.IInspectDetailView provideView() {
        return mView;
    }

    @Provides
    public IInspectDetaiContract.IInspectDetailModel provideModel(ApiService apiService) {
        return new InspectDetaiModel(apiService);
    }
}
