/*
 * Dagger module that returns the link system monitor view given to its constructor and creates a
 * new LinkSystemMonitorModel around the injected ApiService for each provideModel call.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.LinkSystemMonitorModel;
import hik.business.fp.fpbphone.main.presenter.contract.ILinkSystemMonitorContract;

@Module
public class LinkSystemMonitorModule {
    /**
     * Private and set only in the constructor, so the view returned by provideView cannot change
     * after construction.
     */
    private ILinkSystemMonitorContract.ILinkSystemMonitorView mView;

    public LinkSystemMonitorModule(ILinkSystemMonitorContract.ILinkSystemMonitorView view) {
        mView = view;
    }

    @Provides
    public ILinkSystemMonitorContract.ILinkSystemMonitorView provideView() {
        return mView;
    }

    @Provides
    public ILinkSystemMonitorContract.ILinkSystemMonitorModel provideModel(ApiService apiService) {
        return new LinkSystemMonitorModel(apiService);
    }
}
