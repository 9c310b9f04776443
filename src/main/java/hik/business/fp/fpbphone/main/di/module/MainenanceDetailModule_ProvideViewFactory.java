/*
 * Adapts MainenanceDetailModule's provideView to Dagger's Factory interface. get forwards the
 * stored module to the static provideView, which component code can also call without a factory
 * instance.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IMainenanceDetailContract;

public final class MainenanceDetailModule_ProvideViewFactory
    implements Factory<IMainenanceDetailContract.IMainenanceDetailView> {
  private final MainenanceDetailModule module;

  public MainenanceDetailModule_ProvideViewFactory(MainenanceDetailModule module) {
    this.module = module;
  }

  @Override
  public IMainenanceDetailContract.IMainenanceDetailView get() {
    return provideView(module);
  }

  public static MainenanceDetailModule_ProvideViewFactory create(MainenanceDetailModule module) {
    return new MainenanceDetailModule_ProvideViewFactory(module);
  }

  public static IMainenanceDetailContract.IMainenanceDetailView provideView(
      MainenanceDetailModule instance) {
    // Throws NullPointerException with this message when the module holds a null view, because the
    // @Provides method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
