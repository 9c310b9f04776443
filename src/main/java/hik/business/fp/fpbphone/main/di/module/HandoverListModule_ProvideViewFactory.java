/*
 * Supplies Dagger with the handover list view held by one HandoverListModule; get() and the static
 * provideView share one path, so both enforce the same null check.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IHandoverListContract;

public final class HandoverListModule_ProvideViewFactory implements Factory<IHandoverListContract.IHandoverListView> {
  private final HandoverListModule module;

  public HandoverListModule_ProvideViewFactory(HandoverListModule module) {
    this.module = module;
  }

  @Override
  public IHandoverListContract.IHandoverListView get() {
    return provideView(module);
  }

  public static HandoverListModule_ProvideViewFactory create(HandoverListModule module) {
    return new HandoverListModule_ProvideViewFactory(module);
  }

  public static IHandoverListContract.IHandoverListView provideView(HandoverListModule instance) {
    // A null view from the module throws NullPointerException with this message here, at lookup
    // time, not when the factory is built.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
