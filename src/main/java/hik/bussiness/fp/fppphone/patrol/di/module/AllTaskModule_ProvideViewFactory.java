/*
 * Hands Dagger the all-task view held by AllTaskModule and refuses null.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IAllTaskContract;

public final class AllTaskModule_ProvideViewFactory
    implements Factory<IAllTaskContract.IAllTaskView> {
  private final AllTaskModule module;

  public AllTaskModule_ProvideViewFactory(AllTaskModule module) {
    this.module = module;
  }

  @Override
  public IAllTaskContract.IAllTaskView get() {
    return provideView(module);
  }

  public static AllTaskModule_ProvideViewFactory create(AllTaskModule module) {
    return new AllTaskModule_ProvideViewFactory(module);
  }

  public static IAllTaskContract.IAllTaskView provideView(AllTaskModule instance) {
    // A module built with a null view fails here at injection time, not in its constructor, which
    // stores the view without checking it.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
