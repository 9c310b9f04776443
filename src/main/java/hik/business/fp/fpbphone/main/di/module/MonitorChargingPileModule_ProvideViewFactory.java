/*
 * Adapts MonitorChargingPileModule's provideView to Dagger's Factory interface. get forwards the
 * stored module to the static provideView, which component code can also invoke directly without a
 * factory instance.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IMonitorChargingPileContract;

public final class MonitorChargingPileModule_ProvideViewFactory
    implements Factory<IMonitorChargingPileContract.IMonitorChargingPileView> {
  private final MonitorChargingPileModule module;

  public MonitorChargingPileModule_ProvideViewFactory(MonitorChargingPileModule module) {
    this.module = module;
  }

  @Override
  public IMonitorChargingPileContract.IMonitorChargingPileView get() {
    return provideView(module);
  }

  public static MonitorChargingPileModule_ProvideViewFactory create(
      MonitorChargingPileModule module) {
    return new MonitorChargingPileModule_ProvideViewFactory(module);
  }

  public static IMonitorChargingPileContract.IMonitorChargingPileView provideView(
      MonitorChargingPileModule instance) {
    // A null view from the module produces NullPointerException with this message, because the
    // @Provides method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
