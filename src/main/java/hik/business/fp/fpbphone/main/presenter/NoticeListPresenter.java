/*
 * Drives a paged notice list screen with two independent requests. getNoticeList builds a paging
 * body and asks the model for one page. getNoticePermission asks the model for the permission
 * record. Each request passes its observable through RxHttpResponseCompat.compatResult() to get a
 * typed response, then forwards it to the matching success callback on the view. No state is kept
 * between calls, so the two may be issued in any order, and their results arrive separately.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.ListBody;
import hik.business.fp.fpbphone.main.data.bean.response.NoticeListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.PermissionResponse;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeListContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class NoticeListPresenter extends
        BaseMVPDaggerPresenter<INoticeListContract.INoticeListModel, INoticeListContract.INoticeListView> {

    @Inject
    public NoticeListPresenter(INoticeListContract.INoticeListModel model,
                               INoticeListContract.INoticeListView view) {
        super(model, view);
    }

    public void getNoticeList(int page, int pageSize) {
        // A new ListBody is built for every request, and page and pageSize are copied unchanged
        // without any range check. For example, getNoticeList(2, 20) sends page 2 with pageSize
        // 20, and which numbering the server expects is up to the caller.
        ListBody body = new ListBody();
        body.setPageSize(pageSize);
        body.setPage(page);
        mModel.getNoticeList(body)
                .compose(RxHttpResponseCompat.<NoticeListResponse>compatResult())
                .subscribe(new ErrorHandleObserver<NoticeListResponse>(mContext) {
                    @Override
                    public void onNext(NoticeListResponse bean) {
                        // A null view means the screen is gone by the time the page arrives, so
                        // the page is discarded.
                        if (getView() != null) {
                            getView().getNoticeListSuccess(bean);
                        }
                    }
                });
    }

    /**
     * Takes no arguments and sends no body. The PermissionResponse goes to
     * getNoticePermissionSuccess, separate from the list callback, so the view must handle the two
     * results independently.
     */
    public void getNoticePermission() {
        mModel.getNoticePermission()
                .compose(RxHttpResponseCompat.<PermissionResponse>compatResult())
                .subscribe(new ErrorHandleObserver<PermissionResponse>(mContext) {
                    @Override
                    public void onNext(PermissionResponse bean) {
                        if (getView() != null) {
                            getView().getNoticePermissionSuccess(bean);
                        }
                    }
                });
    }
}
