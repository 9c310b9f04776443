/*
 * Factory that returns AlarmModule's stored view, guarded by a null check.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IAlarmContract;

public final class AlarmModule_ProvideViewFactory implements Factory<IAlarmContract.IAlarmView> {
  private final AlarmModule module;

  public AlarmModule_ProvideViewFactory(AlarmModule module) {
    this.module = module;
  }

  @Override
  public IAlarmContract.IAlarmView get() {
    // Same view instance each time; the module just returns its field.
    return provideView(module);
  }

  public static AlarmModule_ProvideViewFactory create(AlarmModule module) {
    return new AlarmModule_ProvideViewFactory(module);
  }

  public static IAlarmContract.IAlarmView provideView(AlarmModule instance) {
    // If the module was created with a null view, this throws NullPointerException rather than
    // returning null.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
