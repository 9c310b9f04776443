/*
 * Adapts NoticeAddModule.provideView to Dagger's Factory, so each request returns the same view
 * instance the module was constructed with.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.INoticeAddContract;

public final class NoticeAddModule_ProvideViewFactory implements Factory<INoticeAddContract.INoticeAddView> {
  private final NoticeAddModule module;

  public NoticeAddModule_ProvideViewFactory(NoticeAddModule module) {
    this.module = module;
  }

  @Override
  public INoticeAddContract.INoticeAddView get() {
    // This reads the module on every call, so it never holds its own copy of the view.
    return provideView(module);
  }

  public static NoticeAddModule_ProvideViewFactory create(NoticeAddModule module) {
    return new NoticeAddModule_ProvideViewFactory(module);
  }

  public static INoticeAddContract.INoticeAddView provideView(NoticeAddModule instance) {
    // A module built with a null view throws a NullPointerException here, with this message, on
    // the first request.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
