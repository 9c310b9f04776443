/*
 * Supplies the feedback screen's view and model to Dagger. The view given to the constructor is
 * returned as is on every request. Each model request builds a new FeedbackModel over the injected
 * ApiService.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.data.model.FeedbackModel;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IFeedbackContract;

@dagger.Module
public class FeedbackModule {

    /**
     * Not checked for null here; a null view is caught only when the view factory resolves it.
     */
    IFeedbackContract.IFeedbackView mView;

    public FeedbackModule(IFeedbackContract.IFeedbackView mView) {
        this.mView = mView;
    }

    @Provides
    public IFeedbackContract.IFeedbackView provideView() {
        return this.mView;
    }

    @Provides
    public IFeedbackContract.IFeedbackModel provideModel(ApiService apiService) {
        return new FeedbackModel(apiService);
    }
}
