/*
 * Returns the IFaultListView. get() delegates to the static provideView, which reads the view
 * stored in FaultListModule.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IFaultListContract;

public final class FaultListModule_ProvideViewFactory
    implements Factory<IFaultListContract.IFaultListView> {
  private final FaultListModule module;

  public FaultListModule_ProvideViewFactory(FaultListModule module) {
    this.module = module;
  }

  @Override
  public IFaultListContract.IFaultListView get() {
    return provideView(module);
  }

  public static FaultListModule_ProvideViewFactory create(FaultListModule module) {
    return new FaultListModule_ProvideViewFactory(module);
  }

  /**
   * checkNotNull throws NullPointerException with the message below when the module's view is
   * null. Otherwise the same view comes back every time.
   */
  public static IFaultListContract.IFaultListView provideView(FaultListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
