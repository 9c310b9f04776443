/*
 * Supplies the notice-detail view by returning, on each get(), whatever the module provides,
 * unchanged. A null view is caught by checkNotNull, which throws NullPointerException with the
 * message shown instead of injecting null.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.INoticeDetailContract;

public final class NoticeDetailModule_ProvideViewFactory implements Factory<INoticeDetailContract.INoticeDetailView> {
  private final NoticeDetailModule module;

  public NoticeDetailModule_ProvideViewFactory(NoticeDetailModule module) {
    this.module = module;
  }

  @Override
  public INoticeDetailContract.INoticeDetailView get() {
    return provideView(module);
  }

  public static INoticeDetailContract.INoticeDetailView provideView(NoticeDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
