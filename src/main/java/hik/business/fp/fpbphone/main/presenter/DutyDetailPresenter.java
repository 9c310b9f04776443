/*
 * Loads one duty record by id for the detail screen. getDutyDetail asks the model for an
 * observable, runs it through the shared response transformer, and hands the decoded
 * DutyDetailResponse to the view. The model, context and view all come from the base presenter.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.response.DutyDetailResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyDetailContract.IDutyDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyDetailContract.IDutyDetailView;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class DutyDetailPresenter extends
        BaseMVPDaggerPresenter<IDutyDetailModel, IDutyDetailView> {

    @Inject
    public DutyDetailPresenter(IDutyDetailModel model, IDutyDetailView view) {
        super(model, view);
    }

    public void getDutyDetail(String id) {
        mModel.getDutyDetail(id).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<DutyDetailResponse>(mContext) {
                    @Override
                    public void onNext(DutyDetailResponse bean) {
                        // The view can be gone by the time the response arrives, and in that case
                        // the result is dropped.
                        if (getView() != null) {
                            getView().getDutyDetailSuccess(bean);
                        }
                    }

                });
    }
}
