/*
 * Wraps NewsModule.provideView in Dagger's Factory so that dependents receive the exact view
 * handed to the module, after a null check.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.INewsContract;

public final class NewsModule_ProvideViewFactory implements Factory<INewsContract.INewsView> {
  private final NewsModule module;

  public NewsModule_ProvideViewFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public INewsContract.INewsView get() {
    // Both this path and direct static calls go through provideView, so the null rule is identical
    // for each.
    return provideView(module);
  }

  public static NewsModule_ProvideViewFactory create(NewsModule module) {
    return new NewsModule_ProvideViewFactory(module);
  }

  public static INewsContract.INewsView provideView(NewsModule instance) {
    // This throws a NullPointerException with this message if the module holds a null view.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
