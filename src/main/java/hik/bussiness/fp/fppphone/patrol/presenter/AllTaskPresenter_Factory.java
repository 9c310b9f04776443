/*
 * Gives Dagger AllTaskPresenter instances built from a model provider and a view provider. get()
 * asks both providers on every call, while newInstance takes objects that are already built and
 * skips the providers.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import dagger.internal.Factory;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IAllTaskContract;

import javax.inject.Provider;

public final class AllTaskPresenter_Factory implements Factory<AllTaskPresenter> {
  /**
   * The provider is held rather than resolved, so the model is fetched only when get() runs.
   */
  private final Provider<IAllTaskContract.IAllTaskModel> modelProvider;

  private final Provider<IAllTaskContract.IAllTaskView> viewProvider;

  public AllTaskPresenter_Factory(
      Provider<IAllTaskContract.IAllTaskModel> modelProvider,
      Provider<IAllTaskContract.IAllTaskView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AllTaskPresenter get() {
    // Each call creates a new presenter, and whether the model and view are shared depends on the
    // providers.
    return new AllTaskPresenter(modelProvider.get(), viewProvider.get());
  }

  public static AllTaskPresenter_Factory create(
      Provider<IAllTaskContract.IAllTaskModel> modelProvider,
      Provider<IAllTaskContract.IAllTaskView> viewProvider) {
    return new AllTaskPresenter_Factory(modelProvider, viewProvider);
  }

  public static AllTaskPresenter newInstance(IAllTaskContract.IAllTaskModel model,
      IAllTaskContract.IAllTaskView view) {
    // Builds the presenter directly from the given model and view, without going through any
    // provider.
    return new AllTaskPresenter(model, view);
  }
}
