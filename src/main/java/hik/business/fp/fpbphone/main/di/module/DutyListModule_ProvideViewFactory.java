/*
 * Serves the IDutyListView by delegating get() to the static provideView, which returns the view
 * stored in DutyListModule.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IDutyListContract;

public final class DutyListModule_ProvideViewFactory
    implements Factory<IDutyListContract.IDutyListView> {
  private final DutyListModule module;

  public DutyListModule_ProvideViewFactory(DutyListModule module) {
    this.module = module;
  }

  @Override
  public IDutyListContract.IDutyListView get() {
    return provideView(module);
  }

  public static DutyListModule_ProvideViewFactory create(DutyListModule module) {
    return new DutyListModule_ProvideViewFactory(module);
  }

  /**
   * The null check turns a module created with a null view into an immediate NullPointerException
   * carrying the message below.
   */
  public static IDutyListContract.IDutyListView provideView(DutyListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
