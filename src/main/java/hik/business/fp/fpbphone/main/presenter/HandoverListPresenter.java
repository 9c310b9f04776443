/*
 * Drives a duty handover screen through four separate server requests: duty status for an
 * organization, saving a handover, a filtered duty list and the enterprise list. Every method
 * follows the same path. It gets an observable from the injected model, applies
 * RxHttpResponseCompat.compatResult() with the response type and subscribes with an
 * ErrorHandleObserver built from mContext. The result goes to a matching view callback only if a
 * view is still attached. The methods share no state and impose no call order, so sequencing is up
 * to the caller.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.DutyListBody;
import hik.business.fp.fpbphone.main.data.bean.response.DutyListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DutyStatusResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseResponse;
import hik.business.fp.fpbphone.main.data.bean.response.HandoverResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IHandoverListContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import java.util.List;

import javax.inject.Inject;

public class HandoverListPresenter extends BaseMVPDaggerPresenter<IHandoverListContract.IHandoverListModel, IHandoverListContract.IHandoverListView> {

    @Inject
    public HandoverListPresenter(IHandoverListContract.IHandoverListModel model, IHandoverListContract.IHandoverListView view) {
        super(model, view);
    }

    /**
     * orgId goes to the model unchanged; a null or empty id is not rejected here.
     */
    public void getDutyStatus(String orgId) {
        mModel.getDutyStatus(orgId)
                .compose(RxHttpResponseCompat.<DutyStatusResponse>compatResult())
                .subscribe(new ErrorHandleObserver<DutyStatusResponse>(mContext) {
                    @Override
                    public void onNext(DutyStatusResponse bean) {
                        if (getView() != null) {
                            getView().getDutyStatusSuccess(bean);
                        }
                    }
                });
    }

    /**
     * No arguments are passed from this class, so the model call alone determines what gets saved;
     * the HandoverResponse is only forwarded.
     */
    public void saveHandover() {
        mModel.saveHandover()
                .compose(RxHttpResponseCompat.<HandoverResponse>compatResult())
                .subscribe(new ErrorHandleObserver<HandoverResponse>(mContext) {
                    @Override
                    public void onNext(HandoverResponse bean) {
                        if (getView() != null) {
                            getView().saveHandoverSuccess(bean);
                        }
                    }
                });
    }

    /**
     * The caller builds the DutyListBody, and it is handed to the model as is, without validation.
     */
    public void getDutyList(DutyListBody body) {
        mModel.getDutyList(body)
                .compose(RxHttpResponseCompat.<DutyListResponse>compatResult())
                .subscribe(new ErrorHandleObserver<DutyListResponse>(mContext) {
                    @Override
                    public void onNext(DutyListResponse bean) {
                        if (getView() != null) {
                            getView().getDutyListSuccess(bean);
                        }
                    }
                });
    }

    /**
     * The type argument given to compatResult must match the observer's List<EnterpriseResponse>,
     * or the generic chain will not compile.
     */
    public void findEnterpriseList() {
        mModel.findEnterpriseList()
                .compose(RxHttpResponseCompat.<List<EnterpriseResponse>>compatResult())
                .subscribe(new ErrorHandleObserver<List<EnterpriseResponse>>(mContext) {
                    @Override
                    public void onNext(List<EnterpriseResponse> bean) {
                        if (getView() != null) {
                            getView().findEnterpriseListSuccess(bean);
                        }
                    }
                });
    }
}
