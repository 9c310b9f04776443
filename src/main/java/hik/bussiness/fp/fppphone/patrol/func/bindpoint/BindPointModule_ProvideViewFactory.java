/*
 * Dagger factory for the bind-point view: both get() and the static provideView return the view
 * stored in the module, and they throw a NullPointerException if that view is null.
 */
package hik.bussiness.fp.fppphone.patrol.func.bindpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindPointModule_ProvideViewFactory implements Factory<IBindPointContract.IBindPointView> {
  private final BindPointModule module;

  public BindPointModule_ProvideViewFactory(BindPointModule module) {
    this.module = module;
  }

  @Override
  public IBindPointContract.IBindPointView get() {
    return provideView(module);
  }

  public static BindPointModule_ProvideViewFactory create(BindPointModule module) {
    return new BindPointModule_ProvideViewFactory(module);
  }

  public static IBindPointContract.IBindPointView provideView(BindPointModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
