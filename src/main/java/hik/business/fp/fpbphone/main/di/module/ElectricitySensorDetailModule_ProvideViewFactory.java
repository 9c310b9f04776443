/*
 * Resolves the IElectricitySensorDetailView. create() wraps a module in a new factory, and get()
 * forwards to the static provideView, which reads the module's stored view.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IElectricitySensorDetailContract;

public final class ElectricitySensorDetailModule_ProvideViewFactory
    implements Factory<IElectricitySensorDetailContract.IElectricitySensorDetailView> {
  private final ElectricitySensorDetailModule module;

  public ElectricitySensorDetailModule_ProvideViewFactory(ElectricitySensorDetailModule module) {
    this.module = module;
  }

  @Override
  public IElectricitySensorDetailContract.IElectricitySensorDetailView get() {
    return provideView(module);
  }

  public static ElectricitySensorDetailModule_ProvideViewFactory create(
      ElectricitySensorDetailModule module) {
    return new ElectricitySensorDetailModule_ProvideViewFactory(module);
  }

  /**
   * Returns the identical view instance on each call. If the module was built with null,
   * checkNotNull throws NullPointerException with the message shown.
   */
  public static IElectricitySensorDetailContract.IElectricitySensorDetailView provideView(
      ElectricitySensorDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
