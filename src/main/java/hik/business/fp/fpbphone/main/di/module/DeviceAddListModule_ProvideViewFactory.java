/*
 * Provides the device-add list view to Dagger by forwarding get() to the static provideView, which
 * reads the module's stored view.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IDeviceAddListContract;

public final class DeviceAddListModule_ProvideViewFactory implements Factory<IDeviceAddListContract.IDeviceAddListView> {
  private final DeviceAddListModule module;

  public DeviceAddListModule_ProvideViewFactory(DeviceAddListModule module) {
    this.module = module;
  }

  @Override
  public IDeviceAddListContract.IDeviceAddListView get() {
    return provideView(module);
  }

  public static DeviceAddListModule_ProvideViewFactory create(DeviceAddListModule module) {
    return new DeviceAddListModule_ProvideViewFactory(module);
  }

  public static IDeviceAddListContract.IDeviceAddListView provideView(DeviceAddListModule instance) {
    // A null view, possible if the module was constructed with one, is rejected here with a
    // NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
