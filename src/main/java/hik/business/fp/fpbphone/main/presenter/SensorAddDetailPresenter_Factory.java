/*
 * Builds SensorAddDetailPresenter for Dagger using one provider for the model and one for the
 * view. get() pulls both values and creates a new presenter from them. create wraps supplied
 * providers in a fresh factory. newInstance constructs the presenter directly from given objects
 * with no provider involved.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.ISensorAddDetailContract.ISensorAddDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorAddDetailContract.ISensorAddDetailView;

import javax.inject.Provider;

public final class SensorAddDetailPresenter_Factory implements Factory<SensorAddDetailPresenter> {
  private final Provider<ISensorAddDetailModel> modelProvider;

  private final Provider<ISensorAddDetailView> viewProvider;

  public SensorAddDetailPresenter_Factory(
      Provider<ISensorAddDetailModel> modelProvider, Provider<ISensorAddDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public SensorAddDetailPresenter get() {
    // Both providers are queried every time, so each presenter gets whatever instances the
    // bindings currently supply.
    return new SensorAddDetailPresenter(modelProvider.get(), viewProvider.get());
  }

  public static SensorAddDetailPresenter_Factory create(
      Provider<ISensorAddDetailModel> modelProvider,
      Provider<ISensorAddDetailView> viewProvider) {
    return new SensorAddDetailPresenter_Factory(modelProvider, viewProvider);
  }

  public static SensorAddDetailPresenter newInstance(
      ISensorAddDetailModel model, ISensorAddDetailView view) {
    return new SensorAddDetailPresenter(model, view);
  }
}
