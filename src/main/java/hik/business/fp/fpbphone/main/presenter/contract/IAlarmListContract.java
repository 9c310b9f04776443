/*
 * Pairs the alarm-list query with its view callback. The model takes an AlarmListBody and returns
 * an FpbBaseBean envelope, and the view receives the unwrapped AlarmListResponse.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.AlarmListBody;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmListResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * 告警列表
 */
public interface IAlarmListContract {
    interface IAlarmListModel extends IBaseMVPDaggerModel {
        /**
         * 告警列表查询
         *
         * @param body
         * @return
         */
        Observable<FpbBaseBean<AlarmListResponse>> getAlarmList(AlarmListBody body);
    }

    /**
     * The callback takes exactly the payload type carried in the model's envelope.
     */
    interface IAlarmListView extends IBaseView {
        /**
         * 获取告警列表
         */
        void getAlarmListSuccess(AlarmListResponse response);
    }
}
