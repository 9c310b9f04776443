/*
 * Loads a monitor list for the view bound by IMonitorOtherView. getMonitorOther sends the caller's
 * MonitorListNewBody through the model, unwraps the response with
 * RxHttpResponseCompat.compatResult and passes the MonitorListNewResponse to
 * getMonitorOtherSuccess. It uses the same request and response types as the electricity and water
 * presenters and differs only in the model and view methods it calls.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.MonitorListNewBody;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorOtherContract.IMonitorOtherModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorOtherContract.IMonitorOtherView;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class MonitorOtherPresenter extends
        BaseMVPDaggerPresenter<IMonitorOtherModel, IMonitorOtherView> {
    @Inject
    public MonitorOtherPresenter(IMonitorOtherModel model,
            IMonitorOtherView view) {
        super(model, view);
    }

    public void getMonitorOther(MonitorListNewBody body) {
        mModel.getMonitorOther(body)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<MonitorListNewResponse>(mContext) {
                    @Override
                    public void onNext(MonitorListNewResponse bean) {
                        // The response is dropped when getView() returns null, and errors never
                        // reach this callback.
                        if (getView() != null) {
                            getView().getMonitorOtherSuccess(bean);
                        }
                    }
                });
    }

}
