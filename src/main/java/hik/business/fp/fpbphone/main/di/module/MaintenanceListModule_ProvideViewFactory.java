/*
 * Adapts MaintenanceListModule's provideView to Dagger's Factory interface. get passes the stored
 * module to the static provideView, which component code can call without a factory instance.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceListContract;

public final class MaintenanceListModule_ProvideViewFactory
    implements Factory<IMaintenanceListContract.IMaintenanceListView> {
  private final MaintenanceListModule module;

  public MaintenanceListModule_ProvideViewFactory(MaintenanceListModule module) {
    this.module = module;
  }

  @Override
  public IMaintenanceListContract.IMaintenanceListView get() {
    return provideView(module);
  }

  public static MaintenanceListModule_ProvideViewFactory create(MaintenanceListModule module) {
    return new MaintenanceListModule_ProvideViewFactory(module);
  }

  public static IMaintenanceListContract.IMaintenanceListView provideView(
      MaintenanceListModule instance) {
    // Throws NullPointerException with this message if the module holds a null view, as the
    // @Provides method is not @Nullable.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
