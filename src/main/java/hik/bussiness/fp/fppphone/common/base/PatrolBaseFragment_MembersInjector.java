/*
 * Sets the presenter field of a PatrolBaseFragment from a provider. injectMembers takes one value
 * from the provider and passes it to the static injectMPresenter, which assigns the field
 * directly.
 */
package hik.bussiness.fp.fppphone.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatrolBaseFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<PatrolBaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public PatrolBaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<PatrolBaseFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new PatrolBaseFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(PatrolBaseFragment<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(
      PatrolBaseFragment<T> instance, T mPresenter) {
    // Direct assignment works because the protected field and this class share a package.
    instance.mPresenter = mPresenter;
  }
}
