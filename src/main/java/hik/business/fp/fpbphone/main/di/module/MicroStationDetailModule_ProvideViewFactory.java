/*
 * Adapts MicroStationDetailModule's provideView to Dagger's Factory interface. get forwards the
 * stored module to the static provideView, which is also usable directly by component code without
 * a factory instance.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IMicroStationDetailContract;

public final class MicroStationDetailModule_ProvideViewFactory
    implements Factory<IMicroStationDetailContract.IMicroStationDetailView> {
  private final MicroStationDetailModule module;

  public MicroStationDetailModule_ProvideViewFactory(MicroStationDetailModule module) {
    this.module = module;
  }

  @Override
  public IMicroStationDetailContract.IMicroStationDetailView get() {
    return provideView(module);
  }

  public static MicroStationDetailModule_ProvideViewFactory create(
      MicroStationDetailModule module) {
    return new MicroStationDetailModule_ProvideViewFactory(module);
  }

  public static IMicroStationDetailContract.IMicroStationDetailView provideView(
      MicroStationDetailModule instance) {
    // A null view from the module ends in NullPointerException carrying this message, because the
    // @Provides method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
