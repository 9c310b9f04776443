/*
 * Dagger injector for PostAuditsActivity. injectMembers takes a presenter from the provider and
 * passes it to the base activity's injector, which sets the mPresenter field that the activity
 * uses in refreshList.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import dagger.MembersInjector;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity_MembersInjector;
import hik.bussiness.fp.fppphone.patrol.presenter.PostAuditsPresenter;

import javax.inject.Provider;

public final class PostAuditsActivity_MembersInjector implements MembersInjector<PostAuditsActivity> {
  private final Provider<PostAuditsPresenter> mPresenterProvider;

  public PostAuditsActivity_MembersInjector(Provider<PostAuditsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PostAuditsActivity> create(
      Provider<PostAuditsPresenter> mPresenterProvider) {
    return new PostAuditsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PostAuditsActivity instance) {
    // Calls get() on every injection; whether that yields a new or a shared presenter depends on
    // the provider's scope.
    PatrolBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
