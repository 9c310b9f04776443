/*
 * Declares the charging-pile and charging-port detail queries. Both take a ChargingPileDetailBody
 * and return the same ChargingPileDetailListResponse inside FpbBaseBean.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.ChargingPileDetailBody;
import hik.business.fp.fpbphone.main.data.bean.response.ChargingPileDetailListResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * 充电桩详情
 */
public interface IChargingPileDetailContract {
    interface IChargingPileDetailModel extends IBaseMVPDaggerModel {
        /**
         * 充电桩详情查询
         *
         * @param body
         * @return
         */
        Observable<FpbBaseBean<ChargingPileDetailListResponse>> getChargingPileDetail(ChargingPileDetailBody body);


        /**
         * 充电口详情查询
         *
         * @param body
         * @return
         */
       Observable<FpbBaseBean<ChargingPileDetailListResponse>> getChargingPortDetail(ChargingPileDetailBody body);
    }

    /**
     * Only one success callback exists, and it is typed for ChargingPileDetailListResponse, so the
     * result of either model query fits it. Its signature alone does not tell the view which query
     * produced the data.
     */
    interface IChargingPileDetailView extends IBaseView {
        /**
         * 获取充电桩详情
         */
        void getChargingPileDetailSuccess(ChargingPileDetailListResponse response);
    }
}
