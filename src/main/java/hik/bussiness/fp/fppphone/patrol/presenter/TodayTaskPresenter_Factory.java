/*
 * Builds TodayTaskPresenter objects for Dagger from a model provider and a view provider. The get
 * method reads both providers on every call. create stores the providers in a new factory.
 * newInstance builds a presenter directly from a model and a view that are already resolved.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import dagger.internal.Factory;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.ITodayTaskContract;

import javax.inject.Provider;

/**
 * 今日任务
 *
 */
public final class TodayTaskPresenter_Factory implements Factory<TodayTaskPresenter> {
    private final Provider<ITodayTaskContract.ITodayTaskModel> modelProvider;
    private final Provider<ITodayTaskContract.ITodayTaskView> viewProvider;

    public TodayTaskPresenter_Factory(Provider<ITodayTaskContract.ITodayTaskModel> modelProvider,
        Provider<ITodayTaskContract.ITodayTaskView> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public TodayTaskPresenter get() {
        // A new presenter is built on each call. Sharing of the model or view depends entirely on
        // how the injected providers are scoped.
        return new TodayTaskPresenter(modelProvider.get(), viewProvider.get());
    }

    public static TodayTaskPresenter_Factory create(
        Provider<ITodayTaskContract.ITodayTaskModel> modelProvider,
        Provider<ITodayTaskContract.ITodayTaskView> viewProvider) {
        return new TodayTaskPresenter_Factory(modelProvider, viewProvider);
    }

    public static TodayTaskPresenter newInstance(
        ITodayTaskContract.ITodayTaskModel model, ITodayTaskContract.ITodayTaskView view) {
        return new TodayTaskPresenter(model, view);
    }
}
