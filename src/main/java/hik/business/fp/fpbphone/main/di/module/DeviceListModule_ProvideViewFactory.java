/*
 * Provides the monitor list view to Dagger; get() defers to the static provideView, which reads
 * the view held by DeviceListModule.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IMonitorListContract;

public final class DeviceListModule_ProvideViewFactory implements Factory<IMonitorListContract.IMonitorListView> {
  private final DeviceListModule module;

  public DeviceListModule_ProvideViewFactory(DeviceListModule module) {
    this.module = module;
  }

  @Override
  public IMonitorListContract.IMonitorListView get() {
    return provideView(module);
  }

  public static DeviceListModule_ProvideViewFactory create(DeviceListModule module) {
    return new DeviceListModule_ProvideViewFactory(module);
  }

  public static IMonitorListContract.IMonitorListView provideView(DeviceListModule instance) {
    // If the module was built with a null view, the first request throws a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
