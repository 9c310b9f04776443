/*
 * Supplies the IDutyAddView to Dagger. get() forwards to the static provideView, which asks the
 * held DutyAddModule for its view and rejects a null result.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IDutyAddContract;

public final class DutyAddModule_ProvideViewFactory
    implements Factory<IDutyAddContract.IDutyAddView> {
  private final DutyAddModule module;

  public DutyAddModule_ProvideViewFactory(DutyAddModule module) {
    this.module = module;
  }

  @Override
  public IDutyAddContract.IDutyAddView get() {
    return provideView(module);
  }

  public static DutyAddModule_ProvideViewFactory create(DutyAddModule module) {
    return new DutyAddModule_ProvideViewFactory(module);
  }

  /**
   * If the module returns null, this throws NullPointerException with the message below. A module
   * built without a view therefore fails here, not at a later use.
   */
  public static IDutyAddContract.IDutyAddView provideView(DutyAddModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
