/*
 * Returns the view held by UnitAddModule after checking that it is not null, so every get call
 * yields the instance given to the module's constructor.
 */
package hik.business.fp.fpbphone.main.module.unitadd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnitAddModule_ProvideViewFactory
    implements Factory<IUnitAddContract.IUnitAddView> {
  private final UnitAddModule module;

  public UnitAddModule_ProvideViewFactory(UnitAddModule module) {
    this.module = module;
  }

  @Override
  public IUnitAddContract.IUnitAddView get() {
    return provideView(module);
  }

  public static UnitAddModule_ProvideViewFactory create(UnitAddModule module) {
    return new UnitAddModule_ProvideViewFactory(module);
  }

  public static IUnitAddContract.IUnitAddView provideView(UnitAddModule instance) {
    // A null view, such as one from a module constructed with null, fails here instead of inside
    // the presenter.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
