/*
 * Dagger module that gives the graph the view supplied at construction and builds a new model
 * around the injected API service each time one is requested, since the methods carry no scope.
 */
package hik.bussiness.fp.fppphone.patrol.func.firewatchlist;

import dagger.Module;
import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;

@Module
public class FireWatchListModule {

    IFireWatchListContract.IFireWatchListView mView;

    public FireWatchListModule(IFireWatchListContract.IFireWatchListView view) {
        mView = view;
    }

    @Provides
    public IFireWatchListContract.IFireWatchListView provideView(){
        return mView;
    }

    @Provides
    public IFireWatchListContract.IFireWatchListModel provideModel(ApiService apiService){
        return new FireWatchListModel(apiService);
    }
}
