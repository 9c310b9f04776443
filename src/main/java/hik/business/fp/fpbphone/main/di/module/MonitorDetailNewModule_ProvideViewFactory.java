/*
 * Exposes the view held by a monitor-detail module as a Dagger Factory. get() delegates to the
 * static provideView, which reads the view from the module and rejects null.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailNewContract;

public final class MonitorDetailNewModule_ProvideViewFactory implements Factory<IMonitorDetailNewContract.IMonitorDetailNewView> {
  private final MonitorDetailNewModule module;

  public MonitorDetailNewModule_ProvideViewFactory(MonitorDetailNewModule module) {
    this.module = module;
  }

  @Override
  public IMonitorDetailNewContract.IMonitorDetailNewView get() {
    return provideView(module);
  }

  public static MonitorDetailNewModule_ProvideViewFactory create(MonitorDetailNewModule module) {
    return new MonitorDetailNewModule_ProvideViewFactory(module);
  }

  public static IMonitorDetailNewContract.IMonitorDetailNewView provideView(
      MonitorDetailNewModule instance) {
    // A module built with a null view fails here with a NullPointerException the first time the
    // view is requested, not later at its point of use.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
