/*
 * Requests the enterprise list for one brigade task. getEntListByBrigade packs its two arguments
 * into a FireTaskEntListBody and gets an observable from the injected model. It runs that through
 * RxHttpResponseCompat.compatResult() and passes the FireTaskEntListResponse to the view's
 * getEntListByBrigadeSuccess. Only onNext is overridden, so failures are left to
 * ErrorHandleObserver's own handling.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.FireTaskEntListBody;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskEntListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskEntListContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class FireTaskEntListPresenter extends BaseMVPDaggerPresenter<IFireTaskEntListContract.IFireTaskEntListModel, IFireTaskEntListContract.IFireTaskEntListView> {

    @Inject
    public FireTaskEntListPresenter(IFireTaskEntListContract.IFireTaskEntListModel model, IFireTaskEntListContract.IFireTaskEntListView view) {
        super(model, view);
    }

    public void getEntListByBrigade(String brigadeTaskId, int implement) {
        FireTaskEntListBody body = new FireTaskEntListBody();
        body.setBrigadeTaskId(brigadeTaskId);
        body.setImplement(implement);
        mModel.getEntListByBrigade(body)
                .compose(RxHttpResponseCompat.<FireTaskEntListResponse>compatResult())
                .subscribe(new ErrorHandleObserver<FireTaskEntListResponse>(mContext) {
                    @Override
                    public void onNext(FireTaskEntListResponse bean) {
                        // The response arrives asynchronously and the view may be gone by then;
                        // calling through a null getView() would throw NullPointerException, so
                        // the result is dropped instead.
                        if (getView() != null) {
                            getView().getEntListByBrigadeSuccess(bean);
                        }
                    }
                });
    }
}
