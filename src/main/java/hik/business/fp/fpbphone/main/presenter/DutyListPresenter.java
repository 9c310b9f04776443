/*
 * Drives the duty list screen with two independent network requests. getDutyList wraps paging
 * values in a request body, and getDutyStatus queries by enterprise id. Each request goes through
 * the model, then the shared response transformer, then an observer whose onNext forwards the
 * result to its own view callback. The two calls share no state here and may finish in either
 * order.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.DutyListBody;
import hik.business.fp.fpbphone.main.data.bean.response.DutyListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DutyStatusResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyListContract.IDutyListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyListContract.IDutyListView;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class DutyListPresenter extends
        BaseMVPDaggerPresenter<IDutyListModel, IDutyListView> {

    @Inject
    public DutyListPresenter(IDutyListModel model, IDutyListView view) {
        super(model, view);
    }

    /**
     * page and pageSize are copied unchanged into a DutyListBody with no range check, so page 1
     * with pageSize 20 is sent exactly as given.
     */
    public void getDutyList(int page, int pageSize) {
        DutyListBody body = new DutyListBody();
        body.setPage(page);
        body.setPageSize(pageSize);
        mModel.getDutyList(body)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<DutyListResponse>(
                        mContext) {
                    @Override
                    public void onNext(DutyListResponse bean) {
                        // The view may have gone away while the request ran, so the success
                        // callback fires only while it is still attached.
                        if (getView() != null) {
                            getView().getDutyListSuccess(bean);
                        }
                    }
                });
    }


    /**
     * This does not depend on getDutyList, so calling one does not require or wait for the other.
     */
    public void getDutyStatus(String enterpriseId) {
        mModel.getDutyStatus(enterpriseId)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<DutyStatusResponse>(mContext){
                    @Override
                    public void onNext(DutyStatusResponse bean) {
                        // As with the list, the status is dropped when the view is gone, and
                        // errors reach only the observer's base handling.
                        if (getView() != null) {
                            getView().getDutyStatusSuccess(bean);
                        }
                    }
                });


    }
}
