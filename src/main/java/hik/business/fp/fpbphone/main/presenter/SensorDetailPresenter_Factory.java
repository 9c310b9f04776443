/*
 * Builds SensorDetailPresenter instances for Dagger from one model provider and one view provider.
 * get() asks both providers again on every call and constructs a new presenter, so nothing is
 * cached at this level.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.ISensorDetailContract.ISensorDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorDetailContract.ISensorDetailView;

import javax.inject.Provider;

public final class SensorDetailPresenter_Factory implements Factory<SensorDetailPresenter> {
  private final Provider<ISensorDetailModel> modelProvider;

  private final Provider<ISensorDetailView> viewProvider;

  public SensorDetailPresenter_Factory(
      Provider<ISensorDetailModel> modelProvider, Provider<ISensorDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public SensorDetailPresenter get() {
    // Model is fetched before view, in the constructor's parameter order.
    return new SensorDetailPresenter(modelProvider.get(), viewProvider.get());
  }

  public static SensorDetailPresenter_Factory create(
      Provider<ISensorDetailModel> modelProvider, Provider<ISensorDetailView> viewProvider) {
    return new SensorDetailPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Skips the providers, so the caller must supply a ready model and view.
   */
  public static SensorDetailPresenter newInstance(
      ISensorDetailModel model, ISensorDetailView view) {
    return new SensorDetailPresenter(model, view);
  }
}
