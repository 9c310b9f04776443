/*
 * Injects the presenter into a PostInspectDetailActivity from a provider, for callers that inject
 * members through a MembersInjector rather than through the component's inject method.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspectdetail;

import dagger.MembersInjector;

import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class PostInspectDetailActivity_MembersInjector implements MembersInjector<PostInspectDetailActivity> {
  private final Provider<PostInspectDetaiPresenter> mPresenterProvider;

  public PostInspectDetailActivity_MembersInjector(
      Provider<PostInspectDetaiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PostInspectDetailActivity> create(
      Provider<PostInspectDetaiPresenter> mPresenterProvider) {
    return new PostInspectDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PostInspectDetailActivity instance) {
    // The provider is asked on each injection, and its result goes into the presenter field
    // declared on BaseMVPDaggerActivity.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
