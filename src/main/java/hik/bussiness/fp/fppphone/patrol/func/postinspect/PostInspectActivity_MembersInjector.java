/*
 * Dagger members injector for PostInspectActivity: it holds a presenter provider, and each
 * injectMembers call asks that provider for a presenter and assigns it to the activity's
 * mPresenter through the base activity's injector.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspect;

import dagger.MembersInjector;

import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class PostInspectActivity_MembersInjector implements MembersInjector<PostInspectActivity> {
  private final Provider<PostInspectPresenter> mPresenterProvider;

  public PostInspectActivity_MembersInjector(Provider<PostInspectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PostInspectActivity> create(
      Provider<PostInspectPresenter> mPresenterProvider) {
    return new PostInspectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PostInspectActivity instance) {
    // The provider is queried on every call, so each injected activity gets whatever instance the
    // provider returns at that moment.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
