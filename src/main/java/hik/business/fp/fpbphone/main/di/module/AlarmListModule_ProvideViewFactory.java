/*
 * Factory that returns the view stored in AlarmListModule, passing it through a null check on each
 * get().
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IAlarmListContract;

public final class AlarmListModule_ProvideViewFactory
    implements Factory<IAlarmListContract.IAlarmListView> {
  private final AlarmListModule module;

  public AlarmListModule_ProvideViewFactory(AlarmListModule module) {
    this.module = module;
  }

  @Override
  public IAlarmListContract.IAlarmListView get() {
    // Every call yields the same view object, because the module returns its field directly.
    return provideView(module);
  }

  public static AlarmListModule_ProvideViewFactory create(AlarmListModule module) {
    return new AlarmListModule_ProvideViewFactory(module);
  }

  public static IAlarmListContract.IAlarmListView provideView(AlarmListModule instance) {
    // Throws NullPointerException when the module was built with a null view.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
