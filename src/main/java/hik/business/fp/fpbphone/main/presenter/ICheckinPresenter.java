/*
 * Backs a check-in screen with four requests: a page of attendance records, the list of authorized
 * enterprises, a check-in or check-out action and the current check status. Each method obtains an
 * observable from the injected model and applies RxHttpResponseCompat.compatResult() for its
 * response type. It then subscribes with an ErrorHandleObserver that forwards the result to the
 * corresponding view callback when a view is attached. No state is shared across the calls.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.CheckInBody;
import hik.business.fp.fpbphone.main.data.bean.request.SignBody;
import hik.business.fp.fpbphone.main.data.bean.response.CheckInResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.ICheckInContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import java.util.List;

import javax.inject.Inject;

public class ICheckinPresenter extends BaseMVPDaggerPresenter<ICheckInContract.ICheckInModel, ICheckInContract.ICheckInView> {
    @Inject
    public ICheckinPresenter(ICheckInContract.ICheckInModel model, ICheckInContract.ICheckInView view) {
        super(model, view);
    }

    /**
     * The caller-built CheckInBody goes straight to the model; its paging or filter values are not
     * checked here.
     */
    public void attendanceRecordPageApp(CheckInBody body) {
        mModel.attendanceRecordPageApp(body)
                .compose(RxHttpResponseCompat.<CheckInResponse>compatResult())
                .subscribe(new ErrorHandleObserver<CheckInResponse>(mContext) {
                    @Override
                    public void onNext(CheckInResponse bean) {
                        if (getView() != null) {
                            getView().attendanceRecordPageAppSuccess(bean);
                        }
                    }
                });
    }

    public void getAuthEnterpriseList() {
        // The model receives the fixed literal root000000 instead of a caller-supplied id, so
        // every call from this method sends the same argument.
        mModel.getAuthEnterpriseList("root000000")
                .compose(RxHttpResponseCompat.<List<EnterpriseListResponse>>compatResult())
                .subscribe(new ErrorHandleObserver<List<EnterpriseListResponse>>(mContext) {
                    @Override
                    public void onNext(List<EnterpriseListResponse> bean) {
                        if (getView() != null) {
                            getView().getAuthEnterpriseListSuccess(bean);
                        }
                    }
                });
    }

    /**
     * One method covers both directions, selected by the caller's SignBody rather than by anything
     * in this class; the Integer result is forwarded unchanged.
     */
    public void checkInOrOut(SignBody body) {
        mModel.checkInOrOut(body)
                .compose(RxHttpResponseCompat.<Integer>compatResult())
                .subscribe(new ErrorHandleObserver<Integer>(mContext) {
                    @Override
                    public void onNext(Integer bean) {
                        if (getView() != null) {
                            getView().checkInOrOutSuccess(bean);
                        }
                    }
                });
    }

    public void checkStatus() {
        mModel.checkStatus()
                .compose(RxHttpResponseCompat.<Integer>compatResult())
                .subscribe(new ErrorHandleObserver<Integer>(mContext) {
                    @Override
                    public void onNext(Integer bean) {
                        if (getView() != null) {
                            getView().checkStatusSuccess(bean);
                        }
                    }
                });
    }
}
