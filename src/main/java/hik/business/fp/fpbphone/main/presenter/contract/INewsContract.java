/*
 * Contract for the alarm screen: the model sends a DeviceAddListBody and emits FpbBaseBean
 * wrapping LastAlarmResponse, which the view's callback receives.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.DeviceAddListBody;
import hik.business.fp.fpbphone.main.data.bean.response.LastAlarmResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * @Description: 告警
 */

public interface INewsContract {
    interface INewsView extends IBaseView {
        void getAlarmListSuccess(LastAlarmResponse response);
    }

    interface INewsModel extends IBaseMVPDaggerModel {
        /**
         * The model method is getNewAlarmList, while the matching view callback is
         * getAlarmListSuccess.
         */
        Observable<FpbBaseBean<LastAlarmResponse>> getNewAlarmList(DeviceAddListBody body);
    }
}
