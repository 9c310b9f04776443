/*
 * Supplies the charging-pile detail view to Dagger: get() forwards the held module to the static
 * provideView, which calls the module's own provideView and checks the result.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IChargingPileDetailContract;

public final class ChargingPileDetailModule_ProvideViewFactory implements Factory<IChargingPileDetailContract.IChargingPileDetailView> {
  private final ChargingPileDetailModule module;

  public ChargingPileDetailModule_ProvideViewFactory(ChargingPileDetailModule module) {
    this.module = module;
  }

  @Override
  public IChargingPileDetailContract.IChargingPileDetailView get() {
    return provideView(module);
  }

  public static ChargingPileDetailModule_ProvideViewFactory create(
      ChargingPileDetailModule module) {
    return new ChargingPileDetailModule_ProvideViewFactory(module);
  }

  public static IChargingPileDetailContract.IChargingPileDetailView provideView(
      ChargingPileDetailModule instance) {
    // A null view fails here with a NullPointerException carrying this message, rather than
    // reaching the consumer that asked for it.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
