/*
 * Dagger factory that returns the view held by the module and fails if that view is null.
 */
package hik.bussiness.fp.fppphone.patrol.func.firewatchlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FireWatchListModule_ProvideViewFactory implements Factory<IFireWatchListContract.IFireWatchListView> {
  private final FireWatchListModule module;

  public FireWatchListModule_ProvideViewFactory(FireWatchListModule module) {
    this.module = module;
  }

  @Override
  public IFireWatchListContract.IFireWatchListView get() {
    return provideView(module);
  }

  public static FireWatchListModule_ProvideViewFactory create(FireWatchListModule module) {
    return new FireWatchListModule_ProvideViewFactory(module);
  }

  public static IFireWatchListContract.IFireWatchListView provideView(FireWatchListModule instance) {
    // Fails with a NullPointerException if the module was built with a null view.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
