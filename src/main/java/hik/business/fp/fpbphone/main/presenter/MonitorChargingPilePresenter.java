/*
 * Fetches charging pile monitoring data. Unlike the other list presenters, it takes a
 * ChargingPileListBody that the caller has already built and passes it to the injected model. The
 * ChargingPileListResponse then reaches the view through an ErrorHandleObserver.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.ChargingPileListBody;
import hik.business.fp.fpbphone.main.data.bean.response.ChargingPileListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorChargingPileContract.IMonitorChargingPileModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorChargingPileContract.IMonitorChargingPileView;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class MonitorChargingPilePresenter extends BaseMVPDaggerPresenter<IMonitorChargingPileModel, IMonitorChargingPileView> {

    @Inject
    public MonitorChargingPilePresenter(IMonitorChargingPileModel mModel, IMonitorChargingPileView mView) {
        super(mModel, mView);
    }

    /**
     * The body object is forwarded without copying or changes, so the caller must fill in every
     * field before calling.
     */
    public void getMonitorChargingPile(ChargingPileListBody body){
        mModel.getMonitorChargingPile(body)
                .compose(RxHttpResponseCompat.<ChargingPileListResponse>compatResult())
                .subscribe(new ErrorHandleObserver<ChargingPileListResponse>(mContext) {
                    @Override
                    public void onNext(ChargingPileListResponse taskListResponseBaseBean) {
                        // This if has no braces, so only the single following statement is
                        // guarded. A call added beneath it would run even when the view is null.
                        if(getView() != null)
                            getView().getMonitorChargingPileSuccess(taskListResponseBaseBean);
                    }
                });
    }
}
