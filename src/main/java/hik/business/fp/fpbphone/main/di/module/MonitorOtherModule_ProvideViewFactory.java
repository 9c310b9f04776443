/*
 * Wraps MonitorOtherModule.provideView as a Dagger Factory, so every request yields the same view
 * instance that was passed into the module.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IMonitorOtherContract;

public final class MonitorOtherModule_ProvideViewFactory implements Factory<IMonitorOtherContract.IMonitorOtherView> {
  private final MonitorOtherModule module;

  public MonitorOtherModule_ProvideViewFactory(MonitorOtherModule module) {
    this.module = module;
  }

  @Override
  public IMonitorOtherContract.IMonitorOtherView get() {
    // The static helper is shared with direct callers, so both paths apply the same null
    // rejection.
    return provideView(module);
  }

  public static MonitorOtherModule_ProvideViewFactory create(MonitorOtherModule module) {
    return new MonitorOtherModule_ProvideViewFactory(module);
  }

  public static IMonitorOtherContract.IMonitorOtherView provideView(MonitorOtherModule instance) {
    // A module constructed with a null view fails here with a NullPointerException rather than
    // injecting null.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
