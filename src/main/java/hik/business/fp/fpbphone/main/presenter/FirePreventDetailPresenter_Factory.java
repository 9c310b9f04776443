/*
 * Lets Dagger create FirePreventDetailPresenter either through stored providers for the model and
 * view, or directly from instances.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventDetailContract;

import javax.inject.Provider;

public final class FirePreventDetailPresenter_Factory implements Factory<FirePreventDetailPresenter> {
  /**
   * Both providers are kept for the factory's whole lifetime and are read again on every get().
   */
  private final Provider<IFirePreventDetailContract.IFirePreventDetailModel> modelProvider;

  private final Provider<IFirePreventDetailContract.IFirePreventDetailView> viewProvider;

  public FirePreventDetailPresenter_Factory(
      Provider<IFirePreventDetailContract.IFirePreventDetailModel> modelProvider,
      Provider<IFirePreventDetailContract.IFirePreventDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Returns a new presenter per call, built from the current provider values; nothing is cached.
   */
  @Override
  public FirePreventDetailPresenter get() {
    return new FirePreventDetailPresenter(modelProvider.get(), viewProvider.get());
  }

  public static FirePreventDetailPresenter_Factory create(
      Provider<IFirePreventDetailContract.IFirePreventDetailModel> modelProvider,
      Provider<IFirePreventDetailContract.IFirePreventDetailView> viewProvider) {
    return new FirePreventDetailPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Static path that needs no factory object or providers, only a ready model and view.
   */
  public static FirePreventDetailPresenter newInstance(
      IFirePreventDetailContract.IFirePreventDetailModel model,
      IFirePreventDetailContract.IFirePreventDetailView view) {
    return new FirePreventDetailPresenter(model, view);
  }
}
