/*
 * Factory that hands out the view held by AlarmDetailModule, routing each get() through a static
 * helper that rejects null.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IAlarmDetailContract;

public final class AlarmDetailModule_ProvideViewFactory
    implements Factory<IAlarmDetailContract.IAlarmDetailView> {
  private final AlarmDetailModule module;

  public AlarmDetailModule_ProvideViewFactory(AlarmDetailModule module) {
    this.module = module;
  }

  @Override
  public IAlarmDetailContract.IAlarmDetailView get() {
    // Returns the same view object on every call, since the module just returns its stored field.
    return provideView(module);
  }

  public static AlarmDetailModule_ProvideViewFactory create(AlarmDetailModule module) {
    return new AlarmDetailModule_ProvideViewFactory(module);
  }

  public static IAlarmDetailContract.IAlarmDetailView provideView(AlarmDetailModule instance) {
    // A module built with a null view makes this throw NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
