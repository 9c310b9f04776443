/*
 * Sets the presenter field of a PatrolBaseActivity from a provider. The static injectMPresenter
 * writes the field directly and is also used by subclass injectors whose presenter field is
 * declared here.
 */
package hik.bussiness.fp.fppphone.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatrolBaseActivity_MembersInjector<T extends BasePresenter>
    implements MembersInjector<PatrolBaseActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public PatrolBaseActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<PatrolBaseActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new PatrolBaseActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(PatrolBaseActivity<T> instance) {
    // Each injection calls the provider again; Dagger scoping decides whether that returns a new
    // instance.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(
      PatrolBaseActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
