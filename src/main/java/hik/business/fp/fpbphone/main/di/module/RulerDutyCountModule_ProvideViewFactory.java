/*
 * Supplies the duty-count view by returning the view stored in RulerDutyCountModule, the same
 * instance each time. A module constructed with a null view makes checkNotNull throw
 * NullPointerException on the first get().
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IRulerDutyCountContract;

public final class RulerDutyCountModule_ProvideViewFactory implements Factory<IRulerDutyCountContract.IRulerDutyCountView> {
  private final RulerDutyCountModule module;

  public RulerDutyCountModule_ProvideViewFactory(RulerDutyCountModule module) {
    this.module = module;
  }

  @Override
  public IRulerDutyCountContract.IRulerDutyCountView get() {
    return provideView(module);
  }

  public static IRulerDutyCountContract.IRulerDutyCountView provideView(RulerDutyCountModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
