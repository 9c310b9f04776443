/*
 * Dagger factory that returns the view stored in an InspectDetaiModule. get() and the static
 * provideView both read it through the module's provideView and throw a NullPointerException if
 * the module returns null.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspectdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InspectDetaiModule_ProvideViewFactory implements Factory<IInspectDetaiContract.IInspectDetailView> {
  private final InspectDetaiModule module;

  public InspectDetaiModule_ProvideViewFactory(InspectDetaiModule module) {
    this.module = module;
  }

  @Override
  public IInspectDetaiContract.IInspectDetailView get() {
    return provideView(module);
  }

  public static InspectDetaiModule_ProvideViewFactory create(InspectDetaiModule module) {
    return new InspectDetaiModule_ProvideViewFactory(module);
  }

  public static IInspectDetaiContract.IInspectDetailView provideView(InspectDetaiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
