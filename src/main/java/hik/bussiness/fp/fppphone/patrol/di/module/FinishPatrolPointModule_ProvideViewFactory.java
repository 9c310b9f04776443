/*
 * Gives Dagger the finish-patrol-point view kept by FinishPatrolPointModule and rejects null.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IFinishPatrolPointContract;

public final class FinishPatrolPointModule_ProvideViewFactory
    implements Factory<IFinishPatrolPointContract.IFinishPatrolPointView> {
  private final FinishPatrolPointModule module;

  public FinishPatrolPointModule_ProvideViewFactory(FinishPatrolPointModule module) {
    this.module = module;
  }

  @Override
  public IFinishPatrolPointContract.IFinishPatrolPointView get() {
    return provideView(module);
  }

  public static FinishPatrolPointModule_ProvideViewFactory create(FinishPatrolPointModule module) {
    return new FinishPatrolPointModule_ProvideViewFactory(module);
  }

  public static IFinishPatrolPointContract.IFinishPatrolPointView provideView(FinishPatrolPointModule instance) {
    // Throws here at injection time when the module was built with a null view. The constructor
    // stores the view without a check, so this is the first point where a missing view is noticed.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
