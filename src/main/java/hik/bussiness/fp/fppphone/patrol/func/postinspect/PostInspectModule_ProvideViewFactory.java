/*
 * Dagger factory for the IPostInspectView binding. get returns the view the PostInspectModule was
 * constructed with, the same instance on every call, and fails through Preconditions.checkNotNull
 * if that view is null.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostInspectModule_ProvideViewFactory implements Factory<IPostInspectContract.IPostInspectView> {
  private final PostInspectModule module;

  public PostInspectModule_ProvideViewFactory(PostInspectModule module) {
    this.module = module;
  }

  @Override
  public IPostInspectContract.IPostInspectView get() {
    return provideView(module);
  }

  public static PostInspectModule_ProvideViewFactory create(PostInspectModule module) {
    return new PostInspectModule_ProvideViewFactory(module);
  }

  public static IPostInspectContract.IPostInspectView provideView(PostInspectModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
