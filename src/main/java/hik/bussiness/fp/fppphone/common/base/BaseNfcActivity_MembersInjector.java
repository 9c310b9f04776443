/*
 * Injects the presenter into a BaseNfcActivity. The field is declared in PatrolBaseActivity, so
 * injection goes through that class's static setter.
 */
package hik.bussiness.fp.fppphone.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseNfcActivity_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseNfcActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseNfcActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseNfcActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseNfcActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseNfcActivity<T> instance) {
    // Takes a new value from the provider on every call, then writes it to the inherited field.
    PatrolBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
