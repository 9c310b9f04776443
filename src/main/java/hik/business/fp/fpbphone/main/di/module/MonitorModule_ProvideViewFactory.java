/*
 * Adapts MonitorModule.provideView to Dagger's Factory, returning the single view reference the
 * module holds, after a null check.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IMonitorContract;

public final class MonitorModule_ProvideViewFactory implements Factory<IMonitorContract.IMonitorView> {
  private final MonitorModule module;

  public MonitorModule_ProvideViewFactory(MonitorModule module) {
    this.module = module;
  }

  @Override
  public IMonitorContract.IMonitorView get() {
    // This delegates to the static helper so the same null check applies whether the factory or a
    // caller uses provideView directly.
    return provideView(module);
  }

  public static MonitorModule_ProvideViewFactory create(MonitorModule module) {
    return new MonitorModule_ProvideViewFactory(module);
  }

  public static IMonitorContract.IMonitorView provideView(MonitorModule instance) {
    // This throws a NullPointerException with this message when MonitorModule was built with a
    // null view.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
