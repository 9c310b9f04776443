/*
 * Hands out the IDutyDetailView. get() delegates to the static provideView, which reads the view
 * the DutyDetailModule was built with.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IDutyDetailContract;

public final class DutyDetailModule_ProvideViewFactory
    implements Factory<IDutyDetailContract.IDutyDetailView> {
  private final DutyDetailModule module;

  public DutyDetailModule_ProvideViewFactory(DutyDetailModule module) {
    this.module = module;
  }

  @Override
  public IDutyDetailContract.IDutyDetailView get() {
    return provideView(module);
  }

  public static DutyDetailModule_ProvideViewFactory create(DutyDetailModule module) {
    return new DutyDetailModule_ProvideViewFactory(module);
  }

  /**
   * Returns the same view object on every call. A module constructed with null makes this throw
   * NullPointerException with the stated message.
   */
  public static IDutyDetailContract.IDutyDetailView provideView(DutyDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
