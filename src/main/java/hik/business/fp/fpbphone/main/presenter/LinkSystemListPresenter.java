/*
 * Sends a LinkSystemListBody built by the caller to the model and, on success, passes the
 * LinkSystemListResponse to the view. The reply is composed through
 * RxHttpResponseCompat.compatResult(). Failures fall to ErrorHandleObserver, since only onNext is
 * overridden.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.LinkSystemListBody;
import hik.business.fp.fpbphone.main.data.bean.response.LinkSystemListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.ILinkSystemListContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class LinkSystemListPresenter extends BaseMVPDaggerPresenter<ILinkSystemListContract.ILinkSystemListModel, ILinkSystemListContract.ILinkSystemListView> {

    @Inject
    public LinkSystemListPresenter(ILinkSystemListContract.ILinkSystemListModel linkSystemListModel, ILinkSystemListContract.ILinkSystemListView linkSystemListView) {
        super(linkSystemListModel, linkSystemListView);
    }

    public void getLinkSystemList(LinkSystemListBody body){
        // The body is forwarded untouched, so paging and filters depend entirely on what the
        // caller put in it.
        mModel.getLinkSystemList(body).compose(RxHttpResponseCompat.<LinkSystemListResponse>compatResult())
                .subscribe(new ErrorHandleObserver<LinkSystemListResponse>(mContext) {
                    @Override
                    public void onNext(LinkSystemListResponse bean) {
                        // Skips delivery when getView() returns null, so a reply that arrives late
                        // does nothing.
                        if (getView() != null) {
                            getView().getLinkSystemListSuccess(bean);
                        }
                    }
                });
    }
}
