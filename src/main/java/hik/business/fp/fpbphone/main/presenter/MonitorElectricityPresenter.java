/*
 * Loads a monitor list for the electricity view. The caller-built MonitorListNewBody is sent
 * through the model unchanged, the observable is passed through RxHttpResponseCompat.compatResult,
 * and the unwrapped MonitorListNewResponse reaches the view through getMonitorElectricitySuccess.
 * Only onNext is overridden, so failures are left entirely to ErrorHandleObserver, which receives
 * mContext from the base presenter.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.MonitorListNewBody;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorElectricityContract.IMonitorElectricityModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorElectricityContract.IMonitorElectricityView;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class MonitorElectricityPresenter extends
        BaseMVPDaggerPresenter<IMonitorElectricityModel, IMonitorElectricityView> {
    @Inject
    public MonitorElectricityPresenter(IMonitorElectricityModel model,
            IMonitorElectricityView view) {
        super(model, view);
    }

    /**
     * The body is neither checked nor altered here, so any paging or filter fields must already be
     * set by the caller.
     */
    public void getMonitorElectricity(MonitorListNewBody body) {
        mModel.getMonitorElectricity(body)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<MonitorListNewResponse>(mContext) {
                    @Override
                    public void onNext(MonitorListNewResponse bean) {
                        // When getView() returns null, the result is discarded.
                        if (getView() != null) {
                            getView().getMonitorElectricitySuccess(bean);
                        }
                    }
                });
    }

}
