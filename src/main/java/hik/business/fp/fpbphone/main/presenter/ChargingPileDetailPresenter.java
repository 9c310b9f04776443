/*
 * Loads charging pile and charging port details, using a ChargingPileDetailBody that the caller
 * builds and passes in whole. Both requests return a ChargingPileDetailListResponse and both
 * report to the same view method, getChargingPileDetailSuccess. The view therefore cannot tell
 * from the callback which request produced the data.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.ChargingPileDetailBody;
import hik.business.fp.fpbphone.main.data.bean.response.ChargingPileDetailListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IChargingPileDetailContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class ChargingPileDetailPresenter extends BaseMVPDaggerPresenter<IChargingPileDetailContract.IChargingPileDetailModel,
        IChargingPileDetailContract.IChargingPileDetailView> {

    @Inject
    public ChargingPileDetailPresenter(IChargingPileDetailContract.IChargingPileDetailModel model,
                                IChargingPileDetailContract.IChargingPileDetailView view) {
        super(model, view);
    }

    /**
     * The body is handed to the model unchanged; this presenter sets none of its fields.
     */
    public void getChargingPileDetail(ChargingPileDetailBody body) {
        mModel.getChargingPileDetail(body)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<ChargingPileDetailListResponse>(mContext) {
                    @Override
                    public void onNext(ChargingPileDetailListResponse response) {
                        if (getView() != null) {
                            getView().getChargingPileDetailSuccess(response);
                        }
                    }
                });
    }

    /**
     * If both methods are called, their results reach the single view callback in arrival order,
     * and the later one follows the earlier.
     */
    public void getChargingPortDetail(ChargingPileDetailBody body) {
        mModel.getChargingPortDetail(body)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<ChargingPileDetailListResponse>(mContext) {
                    @Override
                    public void onNext(ChargingPileDetailListResponse response) {
                        if (getView() != null) {
                            getView().getChargingPileDetailSuccess(response);
                        }
                    }
                });
    }

}
