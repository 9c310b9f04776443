/*
 * Supplies the monitor-detail view to Dagger: get() passes the stored DeviceDetailModule to the
 * static provideView, which returns the module's view.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailContract;

public final class DeviceDetailModule_ProvideViewFactory implements Factory<IMonitorDetailContract.IMonitorDetailView> {
  private final DeviceDetailModule module;

  public DeviceDetailModule_ProvideViewFactory(DeviceDetailModule module) {
    this.module = module;
  }

  @Override
  public IMonitorDetailContract.IMonitorDetailView get() {
    return provideView(module);
  }

  public static DeviceDetailModule_ProvideViewFactory create(DeviceDetailModule module) {
    return new DeviceDetailModule_ProvideViewFactory(module);
  }

  public static IMonitorDetailContract.IMonitorDetailView provideView(DeviceDetailModule instance) {
    // The module returns the view its constructor got, so a null there fails here with this
    // message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
