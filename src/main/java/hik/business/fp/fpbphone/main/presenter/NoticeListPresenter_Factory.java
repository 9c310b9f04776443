/*
 * Lets Dagger obtain NoticeListPresenter. The factory keeps a model provider and a view provider
 * and builds a new presenter from their current values on each get(). The static create builds the
 * factory from those providers. The static newInstance constructs a presenter from concrete
 * arguments without consulting any provider.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.INoticeListContract.INoticeListModel;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeListContract.INoticeListView;

import javax.inject.Provider;

public final class NoticeListPresenter_Factory implements Factory<NoticeListPresenter> {
  private final Provider<INoticeListModel> modelProvider;

  private final Provider<INoticeListView> viewProvider;

  public NoticeListPresenter_Factory(
      Provider<INoticeListModel> modelProvider, Provider<INoticeListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public NoticeListPresenter get() {
    // The model is read before the view, matching the constructor's parameter order.
    return new NoticeListPresenter(modelProvider.get(), viewProvider.get());
  }

  public static NoticeListPresenter_Factory create(
      Provider<INoticeListModel> modelProvider, Provider<INoticeListView> viewProvider) {
    return new NoticeListPresenter_Factory(modelProvider, viewProvider);
  }

  public static NoticeListPresenter newInstance(INoticeListModel model, INoticeListView view) {
    return new NoticeListPresenter(model, view);
  }
}
