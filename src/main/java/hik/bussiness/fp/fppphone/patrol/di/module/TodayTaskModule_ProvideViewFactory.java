/*
 * Dagger factory for the today-task view: get() forwards to the static provideView, which returns
 * the view stored in the module, so every call yields the instance the module was built with.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.ITodayTaskContract;

public final class TodayTaskModule_ProvideViewFactory implements Factory<ITodayTaskContract.ITodayTaskView> {
  private final TodayTaskModule module;

  public TodayTaskModule_ProvideViewFactory(TodayTaskModule module) {
    this.module = module;
  }

  @Override
  public ITodayTaskContract.ITodayTaskView get() {
    return provideView(module);
  }

  public static TodayTaskModule_ProvideViewFactory create(TodayTaskModule module) {
    return new TodayTaskModule_ProvideViewFactory(module);
  }

  public static ITodayTaskContract.ITodayTaskView provideView(TodayTaskModule instance) {
    // A module constructed with a null view fails here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
