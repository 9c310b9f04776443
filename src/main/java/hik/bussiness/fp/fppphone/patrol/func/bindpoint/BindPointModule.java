/*
 * Dagger module that hands the bind-point view given at construction to the component, and builds
 * a new BindPointModel over the supplied ApiService each time a model is needed.
 */
package hik.bussiness.fp.fppphone.patrol.func.bindpoint;

import dagger.Module;
import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;

@Module
public class BindPointModule {
    IBindPointContract.IBindPointView mView;

    public BindPointModule(IBindPointContract.IBindPointView view) {
        mView = view;
    }

    @Provides
    public IBindPointContract.IBindPointView provideView() {
        return mView;
    }

    @Provides
    public IBindPointContract.IBindPointModel provideModel(ApiService apiService) {
        return new BindPointModel(apiService);
    }
}
