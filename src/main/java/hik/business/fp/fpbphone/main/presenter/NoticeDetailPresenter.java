/*
 * Loads the detail of one notice for a screen. getNoticeDetail asks the injected model for the
 * record by id and passes the observable through RxHttpResponseCompat.compatResult(), which yields
 * a NoticeDetailResponse. It then hands that response to the view's getNoticeDetailSuccess. The
 * model and view come in through the constructor and go to the base presenter, whose mModel,
 * mContext and getView() the request then uses.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.response.NoticeDetailResponse;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeDetailContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class NoticeDetailPresenter extends
        BaseMVPDaggerPresenter<INoticeDetailContract.INoticeDetailModel, INoticeDetailContract.INoticeDetailView> {

    @Inject
    public NoticeDetailPresenter(INoticeDetailContract.INoticeDetailModel model,
                                 INoticeDetailContract.INoticeDetailView view) {
        super(model, view);
    }

    public void getNoticeDetail(String id) {
        mModel.getNoticeDetail(id)
                .compose(RxHttpResponseCompat.<NoticeDetailResponse>compatResult())
                .subscribe(new ErrorHandleObserver<NoticeDetailResponse>(mContext) {
                    @Override
                    public void onNext(NoticeDetailResponse bean) {
                        // The view is looked up again when the response arrives. If getView()
                        // returns null by then, the result is dropped rather than delivered. Only
                        // onNext is overridden, so failure and completion are left to
                        // ErrorHandleObserver.
                        if (getView() != null) {
                            getView().getNoticeDetailSuccess(bean);
                        }
                    }
                });
    }
}
