/*
 * Adapts MicroStationListModule's provideView to Dagger's Factory interface. get passes the stored
 * module to the static provideView, which component code can also call without a factory instance.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IMicroStationListContract;

public final class MicroStationListModule_ProvideViewFactory
    implements Factory<IMicroStationListContract.IMicroStationListView> {
  private final MicroStationListModule module;

  public MicroStationListModule_ProvideViewFactory(MicroStationListModule module) {
    this.module = module;
  }

  @Override
  public IMicroStationListContract.IMicroStationListView get() {
    return provideView(module);
  }

  public static MicroStationListModule_ProvideViewFactory create(MicroStationListModule module) {
    return new MicroStationListModule_ProvideViewFactory(module);
  }

  public static IMicroStationListContract.IMicroStationListView provideView(
      MicroStationListModule instance) {
    // Throws NullPointerException with this message when the module holds a null view, since the
    // @Provides method is not @Nullable.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
