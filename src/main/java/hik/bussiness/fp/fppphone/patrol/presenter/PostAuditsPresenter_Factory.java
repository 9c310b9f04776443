/*
 * Builds PostAuditsPresenter objects for Dagger from two injected providers, one for the model and
 * one for the view. The get method reads both providers on every call. create stores the providers
 * in a new factory. newInstance builds a presenter from ready objects without going through any
 * provider.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import dagger.internal.Factory;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPostAuditsContract;

import javax.inject.Provider;

public final class PostAuditsPresenter_Factory implements Factory<PostAuditsPresenter> {
    private final Provider<IPostAuditsContract.IPostAuditsModel> modelProvider;
    private final Provider<IPostAuditsContract.IPostAuditsView> viewProvider;

    public PostAuditsPresenter_Factory(Provider<IPostAuditsContract.IPostAuditsModel> modelProvider,
        Provider<IPostAuditsContract.IPostAuditsView> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public PostAuditsPresenter get() {
        // Each call yields a new presenter. Whether the model and view objects are shared between
        // presenters depends on the scoping of the injected providers.
        return new PostAuditsPresenter(modelProvider.get(), viewProvider.get());
    }

    public static PostAuditsPresenter_Factory create(
        Provider<IPostAuditsContract.IPostAuditsModel> modelProvider,
        Provider<IPostAuditsContract.IPostAuditsView> viewProvider) {
        return new PostAuditsPresenter_Factory(modelProvider, viewProvider);
    }

    public static PostAuditsPresenter newInstance(
        IPostAuditsContract.IPostAuditsModel model, IPostAuditsContract.IPostAuditsView view) {
        return new PostAuditsPresenter(model, view);
    }
}
