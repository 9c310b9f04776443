/*
 * Serves the judged-alarm detail: the model loads the judged detail by alarm id, the device type
 * dictionary, and enterprises for a region code. It can also handle the alarm directly with a
 * reason, or save a work order from an OrderBody. Each result comes inside an FpbBaseBean
 * envelope, and each call has one view callback taking the unwrapped payload.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.OrderBody;
import hik.business.fp.fpbphone.main.data.bean.response.DictResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.JudgeDetailResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import java.util.List;

public interface IJudegeDetailContract {
    interface IJudgeDetailModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean<JudgeDetailResponse>> getDeviceJudgedDetail(String alarmId);
        Observable<FpbBaseBean<List<DictResponse>>> getDeviceType();
        Observable<FpbBaseBean<List<EnterpriseListResponse>>> getAuthEnterpriseList(String regionCode);
        /**
         * Returns a Boolean payload, which the view receives as is.
         */
        Observable<FpbBaseBean<Boolean>> handleDirectDealWith(String alarmId, String reason);
        Observable<FpbBaseBean> saveDeviceJudgedWorkOrder(OrderBody body);
    }

    interface IjudgeDetailView extends IBaseView {
        void getDeviceJudgedDetailSuccess(JudgeDetailResponse response);

        void getDeviceTypeSuccess(List<DictResponse> response);

        void getAuthEnterpriseListSuccess(List<EnterpriseListResponse> response);

        void handleDirectDealWithSuccess(Boolean response);

        /**
         * Takes no argument because the matching model call returns an untyped envelope.
         */
        void saveDeviceJudgedWorkOrder();
    }
}
