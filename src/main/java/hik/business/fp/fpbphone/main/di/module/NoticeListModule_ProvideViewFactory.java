/*
 * Supplies the notice-list view by returning the instance held by NoticeListModule, the same
 * object on every get(). If the module was built with a null view, checkNotNull throws
 * NullPointerException here.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.INoticeListContract;

public final class NoticeListModule_ProvideViewFactory implements Factory<INoticeListContract.INoticeListView> {
  private final NoticeListModule module;

  public NoticeListModule_ProvideViewFactory(NoticeListModule module) {
    this.module = module;
  }

  @Override
  public INoticeListContract.INoticeListView get() {
    return provideView(module);
  }

  public static INoticeListContract.INoticeListView provideView(NoticeListModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
