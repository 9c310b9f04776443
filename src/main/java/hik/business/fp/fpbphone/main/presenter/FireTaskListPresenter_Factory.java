/*
 * Builds FireTaskListPresenter instances for dependency injection from a model provider and a view
 * provider. get() asks both providers on each call and constructs a fresh presenter. The static
 * create wraps providers in a factory, and newInstance builds a presenter directly from concrete
 * objects.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskListContract;

import javax.inject.Provider;

public final class FireTaskListPresenter_Factory implements Factory<FireTaskListPresenter> {
  private final Provider<IFireTaskListContract.IFireTaskListModel> modelProvider;

  private final Provider<IFireTaskListContract.IFireTaskListView> viewProvider;

  public FireTaskListPresenter_Factory(
      Provider<IFireTaskListContract.IFireTaskListModel> modelProvider,
      Provider<IFireTaskListContract.IFireTaskListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public FireTaskListPresenter get() {
    // Each call builds a new presenter from whatever the providers return at that moment; this
    // factory keeps no instance.
    return new FireTaskListPresenter(modelProvider.get(), viewProvider.get());
  }

  public static FireTaskListPresenter_Factory create(
      Provider<IFireTaskListContract.IFireTaskListModel> modelProvider,
      Provider<IFireTaskListContract.IFireTaskListView> viewProvider) {
    return new FireTaskListPresenter_Factory(modelProvider, viewProvider);
  }

  public static FireTaskListPresenter newInstance(
      IFireTaskListContract.IFireTaskListModel model,
      IFireTaskListContract.IFireTaskListView view) {
    return new FireTaskListPresenter(model, view);
  }
}
