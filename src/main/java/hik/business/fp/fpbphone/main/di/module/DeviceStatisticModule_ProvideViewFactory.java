/*
 * Hands the device statistics view to Dagger: get() forwards to the static provideView, which
 * returns the view stored in DeviceStatisticModule.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IDeviceStatisticContract;

public final class DeviceStatisticModule_ProvideViewFactory implements Factory<IDeviceStatisticContract.IDeviceStatisticView> {
  private final DeviceStatisticModule module;

  public DeviceStatisticModule_ProvideViewFactory(DeviceStatisticModule module) {
    this.module = module;
  }

  @Override
  public IDeviceStatisticContract.IDeviceStatisticView get() {
    return provideView(module);
  }

  public static DeviceStatisticModule_ProvideViewFactory create(DeviceStatisticModule module) {
    return new DeviceStatisticModule_ProvideViewFactory(module);
  }

  public static IDeviceStatisticContract.IDeviceStatisticView provideView(
      DeviceStatisticModule instance) {
    // The stored view is whatever the module's constructor received, so passing null there fails
    // here on the first request.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
