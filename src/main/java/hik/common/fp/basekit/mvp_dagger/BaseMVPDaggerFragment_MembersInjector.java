/*
 * Fills the presenter field of a BaseMVPDaggerFragment. injectMembers fetches a presenter from the
 * provider and assigns it through the static injectMPresenter, which can also be called directly
 * with a ready presenter.
 */
package hik.common.fp.basekit.mvp_dagger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPDaggerFragment_MembersInjector<T extends BaseMVPDaggerPresenter>
    implements MembersInjector<BaseMVPDaggerFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMVPDaggerFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseMVPDaggerPresenter>
      MembersInjector<BaseMVPDaggerFragment<T>> create(Provider<T> mPresenterProvider) {
    return new BaseMVPDaggerFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMVPDaggerFragment<T> instance) {
    // The provider is queried on each injection, so injecting twice assigns whatever the provider
    // returns the second time.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BaseMVPDaggerPresenter> void injectMPresenter(
      BaseMVPDaggerFragment<T> instance, T mPresenter) {
    // The direct field write works because this class is in the same package as the protected
    // field.
    instance.mPresenter = mPresenter;
  }
}
