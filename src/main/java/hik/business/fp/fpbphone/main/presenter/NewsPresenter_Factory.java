/*
 * Dagger factory for NewsPresenter that keeps a model provider and a view provider and builds a
 * new presenter from both on each get(). create wraps providers in a factory, and newInstance
 * builds a presenter directly from objects.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.INewsContract.INewsModel;
import hik.business.fp.fpbphone.main.presenter.contract.INewsContract.INewsView;

import javax.inject.Provider;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
  private final Provider<INewsModel> modelProvider;

  private final Provider<INewsView> viewProvider;

  public NewsPresenter_Factory(Provider<INewsModel> modelProvider,
      Provider<INewsView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public NewsPresenter get() {
    // Both providers are queried on every call, so their own scoping decides whether the model and
    // view are reused.
    return new NewsPresenter(modelProvider.get(), viewProvider.get());
  }

  public static NewsPresenter_Factory create(Provider<INewsModel> modelProvider,
      Provider<INewsView> viewProvider) {
    return new NewsPresenter_Factory(modelProvider, viewProvider);
  }

  public static NewsPresenter newInstance(INewsModel model, INewsView view) {
    return new NewsPresenter(model, view);
  }
}
