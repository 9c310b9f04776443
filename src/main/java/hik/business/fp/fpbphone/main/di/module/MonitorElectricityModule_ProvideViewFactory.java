/*
 * Wraps MonitorElectricityModule.provideView as a Dagger Factory, so dependents receive the exact
 * view object that was passed to the module's constructor.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IMonitorElectricityContract;

public final class MonitorElectricityModule_ProvideViewFactory implements Factory<IMonitorElectricityContract.IMonitorElectricityView> {
  private final MonitorElectricityModule module;

  public MonitorElectricityModule_ProvideViewFactory(MonitorElectricityModule module) {
    this.module = module;
  }

  @Override
  public IMonitorElectricityContract.IMonitorElectricityView get() {
    // Nothing is cached here; the module field is read on each call, so every call yields that
    // same stored reference.
    return provideView(module);
  }

  public static MonitorElectricityModule_ProvideViewFactory create(MonitorElectricityModule module) {
    return new MonitorElectricityModule_ProvideViewFactory(module);
  }

  public static IMonitorElectricityContract.IMonitorElectricityView provideView(
      MonitorElectricityModule instance) {
    // This throws a NullPointerException with this message when the module was constructed with a
    // null view.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
