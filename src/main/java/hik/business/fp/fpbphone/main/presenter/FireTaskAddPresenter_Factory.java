/*
 * Dagger factory for FireTaskAddPresenter. get() reads both providers each time and builds a new
 * presenter. create() only wraps the providers, while newInstance() builds directly from given
 * model and view instances.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskAddContract;

import javax.inject.Provider;

public final class FireTaskAddPresenter_Factory
    implements Factory<FireTaskAddPresenter> {
  /**
   * Read on every get(); this factory caches nothing.
   */
  private final Provider<IFireTaskAddContract.IFireTaskAddModel> modelProvider;

  private final Provider<IFireTaskAddContract.IFireTaskAddView> viewProvider;

  public FireTaskAddPresenter_Factory(
      Provider<IFireTaskAddContract.IFireTaskAddModel> modelProvider,
      Provider<IFireTaskAddContract.IFireTaskAddView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public FireTaskAddPresenter get() {
    // Model is taken from its provider before view, in constructor order.
    return new FireTaskAddPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * Only stores the providers; building waits for get().
   */
  public static FireTaskAddPresenter_Factory create(
      Provider<IFireTaskAddContract.IFireTaskAddModel> modelProvider,
      Provider<IFireTaskAddContract.IFireTaskAddView> viewProvider) {
    return new FireTaskAddPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds a presenter from instances already in hand, with no provider lookup.
   */
  public static FireTaskAddPresenter newInstance(
      IFireTaskAddContract.IFireTaskAddModel model, IFireTaskAddContract.IFireTaskAddView view) {
    return new FireTaskAddPresenter(model, view);
  }
}
