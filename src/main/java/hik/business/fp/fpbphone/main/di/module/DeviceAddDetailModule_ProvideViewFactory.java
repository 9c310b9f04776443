/*
 * Supplies the device-add detail view to Dagger; get() delegates to the static provideView, which
 * asks the module for its stored view.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IDeviceAddDetailContract;

public final class DeviceAddDetailModule_ProvideViewFactory implements Factory<IDeviceAddDetailContract.IDeviceAddDetailView> {
  private final DeviceAddDetailModule module;

  public DeviceAddDetailModule_ProvideViewFactory(DeviceAddDetailModule module) {
    this.module = module;
  }

  @Override
  public IDeviceAddDetailContract.IDeviceAddDetailView get() {
    return provideView(module);
  }

  public static DeviceAddDetailModule_ProvideViewFactory create(DeviceAddDetailModule module) {
    return new DeviceAddDetailModule_ProvideViewFactory(module);
  }

  public static IDeviceAddDetailContract.IDeviceAddDetailView provideView(
      DeviceAddDetailModule instance) {
    // Since the module keeps the constructor's view unchanged, a null view passed there surfaces
    // as this exception on the first request.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
