/*
 * Factory that gives out the view stored in AlarmStatisticModule, sending each request through a
 * static helper that refuses null.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IAlarmStatisticContract;

public final class AlarmStatisticModule_ProvideViewFactory
    implements Factory<IAlarmStatisticContract.IAlarmStatisticView> {
  private final AlarmStatisticModule module;

  public AlarmStatisticModule_ProvideViewFactory(AlarmStatisticModule module) {
    this.module = module;
  }

  @Override
  public IAlarmStatisticContract.IAlarmStatisticView get() {
    // Returns one and the same view on every call, as the module simply returns its field.
    return provideView(module);
  }

  public static AlarmStatisticModule_ProvideViewFactory create(AlarmStatisticModule module) {
    return new AlarmStatisticModule_ProvideViewFactory(module);
  }

  public static IAlarmStatisticContract.IAlarmStatisticView provideView(AlarmStatisticModule instance) {
    // Throws NullPointerException when the module holds a null view.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
