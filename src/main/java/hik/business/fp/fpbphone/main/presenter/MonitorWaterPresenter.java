/*
 * Loads a monitor list for the water view by sending the caller-built MonitorListNewBody through
 * the model's getMonitorWater. The result is unwrapped with RxHttpResponseCompat.compatResult and
 * the MonitorListNewResponse goes to getMonitorWaterSuccess. The subscriber overrides only onNext,
 * so error reporting stays with ErrorHandleObserver, built with the base presenter's mContext.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.MonitorListNewBody;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorWaterContract.IMonitorWaterModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorWaterContract.IMonitorWaterView;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class MonitorWaterPresenter extends
        BaseMVPDaggerPresenter<IMonitorWaterModel, IMonitorWaterView> {
    @Inject
    public MonitorWaterPresenter(IMonitorWaterModel model,
            IMonitorWaterView view) {
        super(model, view);
    }

    /**
     * Each call starts a new request; nothing here cancels or merges an earlier one still in
     * flight.
     */
    public void getMonitorWater(MonitorListNewBody body) {
        mModel.getMonitorWater(body)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<MonitorListNewResponse>(mContext) {
                    @Override
                    public void onNext(MonitorListNewResponse bean) {
                        if (getView() != null) {
                            getView().getMonitorWaterSuccess(bean);
                        }
                    }
                });
    }

}
