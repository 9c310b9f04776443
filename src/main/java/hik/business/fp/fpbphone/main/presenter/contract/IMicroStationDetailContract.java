/*
 * Contract for the micro fire station detail screen: one model call looks up a station by a device
 * id string, and the view receives the MicroStationDetailResponse unwrapped from FpbBaseBean.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.MicroStationDetailResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * @Description: 微型消防站详情
 */
public interface IMicroStationDetailContract {
    interface IMicroStationDetailView extends IBaseView {
        void getMSDetailSuccess(MicroStationDetailResponse response);
    }

    interface IMicroStationDetailModel extends IBaseMVPDaggerModel {
        /**
         * The lookup key is a deviceId string, not a request body.
         */
        Observable<FpbBaseBean<MicroStationDetailResponse>> getMSDetail(String deviceId);
    }
}
