/*
 * Serves the IFaultTagView. get() forwards to the static provideView, which returns the view the
 * FaultTagModule was built with.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IFaultTagContract;

public final class FaultTagModule_ProvideViewFactory
    implements Factory<IFaultTagContract.IFaultTagView> {
  private final FaultTagModule module;

  public FaultTagModule_ProvideViewFactory(FaultTagModule module) {
    this.module = module;
  }

  @Override
  public IFaultTagContract.IFaultTagView get() {
    return provideView(module);
  }

  public static FaultTagModule_ProvideViewFactory create(FaultTagModule module) {
    return new FaultTagModule_ProvideViewFactory(module);
  }

  /**
   * The null check turns a missing view into a NullPointerException with the message below instead
   * of a null return.
   */
  public static IFaultTagContract.IFaultTagView provideView(FaultTagModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
