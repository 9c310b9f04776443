/*
 * Dagger factory that builds a DeviceAddListPresenter from a model provider and a view provider.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IDeviceAddListContract;

import javax.inject.Provider;

public final class DeviceAddListPresenter_Factory implements Factory<DeviceAddListPresenter> {
  private final Provider<IDeviceAddListContract.IDeviceAddListModel> modelProvider;

  private final Provider<IDeviceAddListContract.IDeviceAddListView> viewProvider;

  public DeviceAddListPresenter_Factory(
      Provider<IDeviceAddListContract.IDeviceAddListModel> modelProvider,
      Provider<IDeviceAddListContract.IDeviceAddListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Each get() asks both providers again and constructs a separate presenter; no instance is
   * cached here.
   */
  @Override
  public DeviceAddListPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  /**
   * Static way to wrap the two providers; newInstance builds a presenter directly from a resolved
   * model and view.
   */
  public static DeviceAddListPresenter_Factory create(
      Provider<IDeviceAddListContract.IDeviceAddListModel> modelProvider,
      Provider<IDeviceAddListContract.IDeviceAddListView> viewProvider) {
    return new DeviceAddListPresenter_Factory(modelProvider, viewProvider);
  }

  public static DeviceAddListPresenter newInstance(IDeviceAddListContract.IDeviceAddListModel model, IDeviceAddListContract.IDeviceAddListView view) {
    return new DeviceAddListPresenter(model, view);
  }
}
