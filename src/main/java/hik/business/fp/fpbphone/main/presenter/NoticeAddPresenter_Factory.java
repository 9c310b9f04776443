/*
 * Dagger factory for NoticeAddPresenter that holds providers for the model and the view, and get()
 * creates a new presenter from both on each call. create builds the factory, and newInstance
 * constructs a presenter directly from a given model and view.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.INoticeAddContract.INoticeAddModel;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeAddContract.INoticeAddView;

import javax.inject.Provider;

public final class NoticeAddPresenter_Factory implements Factory<NoticeAddPresenter> {
  private final Provider<INoticeAddModel> modelProvider;

  private final Provider<INoticeAddView> viewProvider;

  /**
   * The providers are stored without checks and are first used when get() runs.
   */
  public NoticeAddPresenter_Factory(Provider<INoticeAddModel> modelProvider,
      Provider<INoticeAddView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public NoticeAddPresenter get() {
    return new NoticeAddPresenter(modelProvider.get(), viewProvider.get());
  }

  public static NoticeAddPresenter_Factory create(Provider<INoticeAddModel> modelProvider,
      Provider<INoticeAddView> viewProvider) {
    return new NoticeAddPresenter_Factory(modelProvider, viewProvider);
  }

  public static NoticeAddPresenter newInstance(INoticeAddModel model, INoticeAddView view) {
    return new NoticeAddPresenter(model, view);
  }
}
