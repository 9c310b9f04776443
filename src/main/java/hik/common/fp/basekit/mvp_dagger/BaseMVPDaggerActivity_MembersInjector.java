/*
 * Fills the presenter field of a BaseMVPDaggerActivity. injectMembers fetches a presenter from the
 * provider and assigns it through the static injectMPresenter, which can also be called directly
 * with a ready presenter.
 */
package hik.common.fp.basekit.mvp_dagger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPDaggerActivity_MembersInjector<T extends BaseMVPDaggerPresenter>
    implements MembersInjector<BaseMVPDaggerActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMVPDaggerActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseMVPDaggerPresenter> MembersInjector<BaseMVPDaggerActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseMVPDaggerActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMVPDaggerActivity<T> instance) {
    // The provider is queried on each injection, so injecting twice assigns whatever the provider
    // returns the second time.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BaseMVPDaggerPresenter> void injectMPresenter(
      BaseMVPDaggerActivity<T> instance, T mPresenter) {
    // The direct field write works because this class is in the same package as the protected
    // field.
    instance.mPresenter = mPresenter;
  }
}
