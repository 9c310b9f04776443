/*
 * Adapts MonitorWaterModule.provideView to Dagger's Factory, so all requests return the single
 * view reference the module stores.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IMonitorWaterContract;

public final class MonitorWaterModule_ProvideViewFactory implements Factory<IMonitorWaterContract.IMonitorWaterView> {
  private final MonitorWaterModule module;

  public MonitorWaterModule_ProvideViewFactory(MonitorWaterModule module) {
    this.module = module;
  }

  @Override
  public IMonitorWaterContract.IMonitorWaterView get() {
    // There is no caching here; the reference comes straight from the module on every call.
    return provideView(module);
  }

  public static MonitorWaterModule_ProvideViewFactory create(MonitorWaterModule module) {
    return new MonitorWaterModule_ProvideViewFactory(module);
  }

  public static IMonitorWaterContract.IMonitorWaterView provideView(MonitorWaterModule instance) {
    // This throws a NullPointerException when MonitorWaterModule was given a null view.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
