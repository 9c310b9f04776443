/*
 * Supplies the duty-list view by returning the instance stored in RulerDutyListModule, unchanged,
 * on each get(). If that stored view is null, checkNotNull throws NullPointerException rather than
 * letting null be injected.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IRulerDutyListContract;

public final class RulerDutyListModule_ProvideViewFactory implements Factory<IRulerDutyListContract.IRulerDutyListView> {
  private final RulerDutyListModule module;

  public RulerDutyListModule_ProvideViewFactory(RulerDutyListModule module) {
    this.module = module;
  }

  @Override
  public IRulerDutyListContract.IRulerDutyListView get() {
    return provideView(module);
  }

  public static IRulerDutyListContract.IRulerDutyListView provideView(RulerDutyListModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
