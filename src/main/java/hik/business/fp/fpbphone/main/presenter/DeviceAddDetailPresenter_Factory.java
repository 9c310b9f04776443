/*
 * Dagger factory that builds a DeviceAddDetailPresenter from a model provider and a view provider.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IDeviceAddDetailContract;

import javax.inject.Provider;

public final class DeviceAddDetailPresenter_Factory implements Factory<DeviceAddDetailPresenter> {
  private final Provider<IDeviceAddDetailContract.IDeviceAddDetailModel> modelProvider;

  private final Provider<IDeviceAddDetailContract.IDeviceAddDetailView> viewProvider;

  public DeviceAddDetailPresenter_Factory(
      Provider<IDeviceAddDetailContract.IDeviceAddDetailModel> modelProvider,
      Provider<IDeviceAddDetailContract.IDeviceAddDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Calls both providers on every get(), so each call constructs a new presenter from whatever
   * model and view the providers return at that moment.
   */
  @Override
  public DeviceAddDetailPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  /**
   * Static way to wrap the two providers; newInstance below skips the providers and builds a
   * presenter from an already resolved model and view.
   */
  public static DeviceAddDetailPresenter_Factory create(
      Provider<IDeviceAddDetailContract.IDeviceAddDetailModel> modelProvider,
      Provider<IDeviceAddDetailContract.IDeviceAddDetailView> viewProvider) {
    return new DeviceAddDetailPresenter_Factory(modelProvider, viewProvider);
  }

  public static DeviceAddDetailPresenter newInstance(IDeviceAddDetailContract.IDeviceAddDetailModel model, IDeviceAddDetailContract.IDeviceAddDetailView view) {
    return new DeviceAddDetailPresenter(model, view);
  }
}
