/*
 * Contract for the electric-vehicle safety monitoring list: the model sends a ChargingPileListBody
 * and emits FpbBaseBean wrapping ChargingPileListResponse, and the view's one callback receives
 * that response.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.ChargingPileListBody;
import hik.business.fp.fpbphone.main.data.bean.response.ChargingPileListResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * @Description: 电动车安全监控列表
 */
public interface IMonitorChargingPileContract {
    interface IMonitorChargingPileView extends IBaseView {
        void getMonitorChargingPileSuccess(ChargingPileListResponse response);
    }

    interface IMonitorChargingPileModel extends IBaseMVPDaggerModel {
        /**
         * Request and response types are ChargingPileListBody and ChargingPileListResponse.
         */
        Observable<FpbBaseBean<ChargingPileListResponse>> getMonitorChargingPile(ChargingPileListBody body);
    }
}
