/*
 * Dagger factory that builds a DeviceStatisticPresenter from a model provider and a view provider.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IDeviceStatisticContract;

import javax.inject.Provider;

public final class DeviceStatisticPresenter_Factory implements Factory<DeviceStatisticPresenter> {
  private final Provider<IDeviceStatisticContract.IDeviceStatisticModel> modelProvider;

  private final Provider<IDeviceStatisticContract.IDeviceStatisticView> viewProvider;

  public DeviceStatisticPresenter_Factory(
      Provider<IDeviceStatisticContract.IDeviceStatisticModel> modelProvider,
      Provider<IDeviceStatisticContract.IDeviceStatisticView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Both providers are called on every get(), so repeated calls yield distinct presenters built
   * from the current model and view.
   */
  @Override
  public DeviceStatisticPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  /**
   * Static way to wrap the two providers; newInstance builds a presenter directly from an already
   * resolved model and view.
   */
  public static DeviceStatisticPresenter_Factory create(
      Provider<IDeviceStatisticContract.IDeviceStatisticModel> modelProvider,
      Provider<IDeviceStatisticContract.IDeviceStatisticView> viewProvider) {
    return new DeviceStatisticPresenter_Factory(modelProvider, viewProvider);
  }

  public static DeviceStatisticPresenter newInstance(IDeviceStatisticContract.IDeviceStatisticModel model, IDeviceStatisticContract.IDeviceStatisticView view) {
    return new DeviceStatisticPresenter(model, view);
  }
}
