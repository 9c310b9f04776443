/*
 * Supplies the message-list screen's view and model to Dagger. The view passed to the constructor
 * is returned unchanged on every request. Each model request creates a new MessageListModel
 * wrapping the injected ApiService.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.data.model.MessageListModel;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IMessageListContract;

@dagger.Module
public class MessageListModule {

    /**
     * Stored without validation; a null view is first rejected when the view factory resolves it.
     */
    IMessageListContract.IMessageListView mView;

    public MessageListModule(IMessageListContract.IMessageListView mView) {
        this.mView = mView;
    }

    @Provides
    public IMessageListContract.IMessageListView provideView() {
        return this.mView;
    }

    @Provides
    public IMessageListContract.IMessageListModel provideModel(ApiService apiService) {
        return new MessageListModel(apiService);
    }
}
