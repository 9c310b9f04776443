/*
 * Queries judged items in two ways: network judgements from a JudgedNetBody and device judgements
 * from a JudgeListBody, both returning JudgeListResponse. It also saves a work order from an
 * OrderBody. Each result arrives inside an FpbBaseBean envelope.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.JudgeListBody;
import hik.business.fp.fpbphone.main.data.bean.request.JudgedNetBody;
import hik.business.fp.fpbphone.main.data.bean.request.OrderBody;
import hik.business.fp.fpbphone.main.data.bean.response.JudgeListResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

public interface IJudgeEquipmentContract {
    interface IJudgeEquipmentModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean<JudgeListResponse>> queryNetworkJudgedPage(JudgedNetBody body);
        /**
         * Shares its response type with the network query, so only the two separate view callbacks
         * tell the results apart.
         */
        Observable<FpbBaseBean<JudgeListResponse>> queryDeviceJudgedPage(JudgeListBody body);
        Observable<FpbBaseBean> saveDeviceJudgedWorkOrder(OrderBody body);
    }

    interface IjudgeEquipmentView extends IBaseView {
        void queryNetworkJudgedPageSuccess(JudgeListResponse response);

        void queryDeviceJudgedPageSuccess(JudgeListResponse response);

        /**
         * Called without a payload because the save returns an untyped envelope, the same
         * OrderBody and result shape as the judge detail contract's save.
         */
        void aveDeviceJudgedWorkOrderSuccess();

    }
}
