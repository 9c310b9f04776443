/*
 * Builds FireTaskEntListPresenter instances for dependency injection from two providers, one for
 * the model and one for the view. get() queries both providers again on every call and constructs
 * a new presenter each time. newInstance takes ready-made objects and skips the providers
 * entirely.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskEntListContract;

import javax.inject.Provider;

public final class FireTaskEntListPresenter_Factory implements Factory<FireTaskEntListPresenter> {
  private final Provider<IFireTaskEntListContract.IFireTaskEntListModel> modelProvider;

  private final Provider<IFireTaskEntListContract.IFireTaskEntListView> viewProvider;

  public FireTaskEntListPresenter_Factory(
      Provider<IFireTaskEntListContract.IFireTaskEntListModel> modelProvider,
      Provider<IFireTaskEntListContract.IFireTaskEntListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public FireTaskEntListPresenter get() {
    // The model is fetched before the view, matching the constructor's parameter order; nothing is
    // cached, so every call returns a distinct presenter.
    return new FireTaskEntListPresenter(modelProvider.get(), viewProvider.get());
  }

  public static FireTaskEntListPresenter_Factory create(
      Provider<IFireTaskEntListContract.IFireTaskEntListModel> modelProvider,
      Provider<IFireTaskEntListContract.IFireTaskEntListView> viewProvider) {
    return new FireTaskEntListPresenter_Factory(modelProvider, viewProvider);
  }

  public static FireTaskEntListPresenter newInstance(
      IFireTaskEntListContract.IFireTaskEntListModel model,
      IFireTaskEntListContract.IFireTaskEntListView view) {
    return new FireTaskEntListPresenter(model, view);
  }
}
