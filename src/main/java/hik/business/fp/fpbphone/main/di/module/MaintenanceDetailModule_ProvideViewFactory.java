/*
 * Adapts MaintenanceDetailModule's provideView to Dagger's Factory interface. get forwards the
 * stored module to the static provideView, which is also callable directly without a factory
 * instance.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceDetailContract;

public final class MaintenanceDetailModule_ProvideViewFactory
    implements Factory<IMaintenanceDetailContract.IMaintenanceDetailView> {
  private final MaintenanceDetailModule module;

  public MaintenanceDetailModule_ProvideViewFactory(MaintenanceDetailModule module) {
    this.module = module;
  }

  @Override
  public IMaintenanceDetailContract.IMaintenanceDetailView get() {
    return provideView(module);
  }

  public static MaintenanceDetailModule_ProvideViewFactory create(MaintenanceDetailModule module) {
    return new MaintenanceDetailModule_ProvideViewFactory(module);
  }

  public static IMaintenanceDetailContract.IMaintenanceDetailView provideView(
      MaintenanceDetailModule instance) {
    // A null view from the module ends in NullPointerException with this message, since the
    // @Provides method is not @Nullable.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
