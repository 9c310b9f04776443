/*
 * Supplies NoticeDetailPresenter to Dagger through two providers, one for the model and one for
 * the view. Each get() call reads both providers and constructs a fresh presenter from them.
 * create wraps a pair of providers in a new factory. newInstance bypasses providers and builds a
 * presenter directly from a model and view already in hand.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.INoticeDetailContract.INoticeDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeDetailContract.INoticeDetailView;

import javax.inject.Provider;

public final class NoticeDetailPresenter_Factory implements Factory<NoticeDetailPresenter> {
  private final Provider<INoticeDetailModel> modelProvider;

  private final Provider<INoticeDetailView> viewProvider;

  public NoticeDetailPresenter_Factory(
      Provider<INoticeDetailModel> modelProvider, Provider<INoticeDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public NoticeDetailPresenter get() {
    // Both providers are asked again on every call, so whether two presenters share a model or
    // view depends only on how those providers were bound.
    return new NoticeDetailPresenter(modelProvider.get(), viewProvider.get());
  }

  public static NoticeDetailPresenter_Factory create(
      Provider<INoticeDetailModel> modelProvider, Provider<INoticeDetailView> viewProvider) {
    return new NoticeDetailPresenter_Factory(modelProvider, viewProvider);
  }

  public static NoticeDetailPresenter newInstance(
      INoticeDetailModel model, INoticeDetailView view) {
    return new NoticeDetailPresenter(model, view);
  }
}
