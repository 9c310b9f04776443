/*
 * Dagger module that keeps the view passed in at construction and provides it, and builds a new
 * MainModel around the injected ApiService each time a model is requested.
 */
package hik.fp.baseline.port.module.main;

import dagger.Provides;

import hik.fp.baseline.port.module.api.ApiService;

@dagger.Module
public class MainModule {
    /**
     * Must be non-null, since the generated factory rejects a null view when provideView is
     * called.
     */
    IMainContract.IMainView mView;

    public MainModule(IMainContract.IMainView view) {
        this.mView = view;
    }

    @Provides
    public IMainContract.IMainView provideView() {
        return this.mView;
    }

    /**
     * 提供Model
     * 提供的Model通过构造函数传递给Presenter
     * 
     * @return Model
     */
    @Provides
    public IMainContract.IMainModel provideModel(ApiService apiService) {
        return new MainModel(apiService);
    }
    
}
