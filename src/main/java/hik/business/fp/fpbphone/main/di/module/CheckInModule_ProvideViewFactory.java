/*
 * Hands the check-in view out to Dagger: get() and the static provideView both end in the module's
 * provideView, with a null result turned into an exception.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.ICheckInContract;

public final class CheckInModule_ProvideViewFactory implements Factory<ICheckInContract.ICheckInView> {
  private final CheckInModule module;

  public CheckInModule_ProvideViewFactory(CheckInModule module) {
    this.module = module;
  }

  @Override
  public ICheckInContract.ICheckInView get() {
    return provideView(module);
  }

  public static CheckInModule_ProvideViewFactory create(CheckInModule module) {
    return new CheckInModule_ProvideViewFactory(module);
  }

  public static ICheckInContract.ICheckInView provideView(CheckInModule instance) {
    // The module returns whatever view its constructor got, so a module built with null fails here
    // on the first request.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
