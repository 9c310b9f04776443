/*
 * Dagger factory that returns the view held by an InspectModule. Both get() and the static
 * provideView go through the module's provideView, and either throws a NullPointerException if it
 * returns null.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InspectModule_ProvideViewFactory implements Factory<IInspectContract.IInspectView> {
  private final InspectModule module;

  public InspectModule_ProvideViewFactory(InspectModule module) {
    this.module = module;
  }

  @Override
  public IInspectContract.IInspectView get() {
    return provideView(module);
  }

  public static InspectModule_ProvideViewFactory create(InspectModule module) {
    return new InspectModule_ProvideViewFactory(module);
  }

  public static IInspectContract.IInspectView provideView(InspectModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
