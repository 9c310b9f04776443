/*
 * Exposes the view held by a PostInspectDetaiModule as an injectable dependency; get() and the
 * static provideView both return the module's stored view.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspectdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostInspectDetaiModule_ProvideViewFactory implements Factory<IPostInspectDetaiContract.IPostInspectDetailView> {
  private final PostInspectDetaiModule module;

  public PostInspectDetaiModule_ProvideViewFactory(PostInspectDetaiModule module) {
    this.module = module;
  }

  @Override
  public IPostInspectDetaiContract.IPostInspectDetailView get() {
    return provideView(module);
  }

  public static PostInspectDetaiModule_ProvideViewFactory create(PostInspectDetaiModule module) {
    return new PostInspectDetaiModule_ProvideViewFactory(module);
  }

  public static IPostInspectDetaiContract.IPostInspectDetailView provideView(
      PostInspectDetaiModule instance) {
    // If the module was built with a null view, this throws NullPointerException instead of
    // passing null on to the presenter.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
