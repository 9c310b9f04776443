/*
 * Provides the IFaultDetailView. get() calls the static provideView, which returns the view held
 * by FaultDetailModule after a null check.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IFaultDetailContract;

public final class FaultDetailModule_ProvideViewFactory
    implements Factory<IFaultDetailContract.IFaultDetailView> {
  private final FaultDetailModule module;

  public FaultDetailModule_ProvideViewFactory(FaultDetailModule module) {
    this.module = module;
  }

  @Override
  public IFaultDetailContract.IFaultDetailView get() {
    return provideView(module);
  }

  public static FaultDetailModule_ProvideViewFactory create(FaultDetailModule module) {
    return new FaultDetailModule_ProvideViewFactory(module);
  }

  /**
   * A module created with a null view makes this throw NullPointerException instead of returning
   * null.
   */
  public static IFaultDetailContract.IFaultDetailView provideView(FaultDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
