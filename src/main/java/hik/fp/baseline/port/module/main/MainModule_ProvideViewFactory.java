/*
 * Dagger factory that returns the view stored in a MainModule, through the same static provideView
 * that DaggerMainComponent calls directly.
 */
package hik.fp.baseline.port.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideViewFactory implements Factory<IMainContract.IMainView> {
  private final MainModule module;

  public MainModule_ProvideViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IMainContract.IMainView get() {
    return provideView(module);
  }

  public static MainModule_ProvideViewFactory create(MainModule module) {
    return new MainModule_ProvideViewFactory(module);
  }

  public static IMainContract.IMainView provideView(MainModule instance) {
    // Fails with this message when the module was built with a null view.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
