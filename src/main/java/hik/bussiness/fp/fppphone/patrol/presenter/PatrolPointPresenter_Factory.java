/*
 * Builds PatrolPointPresenter objects for Dagger from two injected providers, one for the model
 * and one for the view. The get method reads both providers on every call. create wraps the
 * providers in a new factory. newInstance builds a presenter straight from a model and a view the
 * caller already has.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import dagger.internal.Factory;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolPointContract;

import javax.inject.Provider;

public final class PatrolPointPresenter_Factory implements Factory<PatrolPointPresenter> {
    private final Provider<IPatrolPointContract.IMainModel> modelProvider;
    private final Provider<IPatrolPointContract.IMainView> viewProvider;

    public PatrolPointPresenter_Factory(Provider<IPatrolPointContract.IMainModel> modelProvider,
        Provider<IPatrolPointContract.IMainView> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public PatrolPointPresenter get() {
        // Both providers are read again on each call, so whether presenters share a model or a
        // view depends on how those providers are scoped. The model is requested before the view.
        return new PatrolPointPresenter(modelProvider.get(), viewProvider.get());
    }

    public static PatrolPointPresenter_Factory create(
        Provider<IPatrolPointContract.IMainModel> modelProvider,
        Provider<IPatrolPointContract.IMainView> viewProvider) {
        return new PatrolPointPresenter_Factory(modelProvider, viewProvider);
    }

    public static PatrolPointPresenter newInstance(IPatrolPointContract.IMainModel model,
        IPatrolPointContract.IMainView view) {
        return new PatrolPointPresenter(model, view);
    }
}
