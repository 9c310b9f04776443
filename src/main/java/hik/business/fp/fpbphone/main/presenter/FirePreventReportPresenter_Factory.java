/*
 * Dagger factory for FirePreventReportPresenter. get() reads both providers on every call and
 * builds a new presenter each time. create() only wraps the providers, and newInstance() skips
 * providers and builds from ready model and view instances.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventReportContract;

import javax.inject.Provider;

public final class FirePreventReportPresenter_Factory
    implements Factory<FirePreventReportPresenter> {
  /**
   * Queried on each get(), so the model instance depends on the provider's own scoping.
   */
  private final Provider<IFirePreventReportContract.IFirePreventReportModel> modelProvider;

  private final Provider<IFirePreventReportContract.IFirePreventReportView> viewProvider;

  public FirePreventReportPresenter_Factory(
      Provider<IFirePreventReportContract.IFirePreventReportModel> modelProvider,
      Provider<IFirePreventReportContract.IFirePreventReportView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public FirePreventReportPresenter get() {
    // The model provider is read before the view provider, matching the constructor order.
    return new FirePreventReportPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is built until get() is called.
   */
  public static FirePreventReportPresenter_Factory create(
      Provider<IFirePreventReportContract.IFirePreventReportModel> modelProvider,
      Provider<IFirePreventReportContract.IFirePreventReportView> viewProvider) {
    return new FirePreventReportPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds a presenter directly from instances already in hand.
   */
  public static FirePreventReportPresenter newInstance(
      IFirePreventReportContract.IFirePreventReportModel model,
      IFirePreventReportContract.IFirePreventReportView view) {
    return new FirePreventReportPresenter(model, view);
  }
}
