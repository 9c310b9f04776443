/*
 * Fetches one inspection task's detail through the model and passes the unwrapped response to the
 * view.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspectdetail;

import hik.bussiness.fp.fppphone.patrol.data.bean.response.FireWatchDetailResponse;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import javax.inject.Inject;

public class InspectDetaiPresenter extends BaseMVPDaggerPresenter<IInspectDetaiContract.IInspectDetailModel, IInspectDetaiContract.IInspectDetailView> {

    @Inject
    public InspectDetaiPresenter(IInspectDetaiContract.IInspectDetailModel model, IInspectDetaiContract.IInspectDetailView view) {
        super(model, view);
    }

    public void findInspectionTaskDetail(String id) {
        mModel.findInspectionTaskDetail(id)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressObserver<FireWatchDetailResponse>(mContext, getView()) {
                    @Override
                    public void onNext(FireWatchDetailResponse bean) {
                        // Skips the callback when the view is already gone.
                        if (getView() != null) {
                            getView().findInspectionTaskDetailSuccess(bean);
                        }
                    }
                });
    }
}
