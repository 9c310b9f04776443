/*
 * Pairs the alarm-count model call with its view callback. The model returns the list wrapped in
 * FpbBaseBean, while the view takes the bare List<AlarmMsgResponse>, so whatever sits between them
 * must unwrap the envelope before calling getAlarmCountSuccess.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmMsgResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * 警报
 */
public interface IAlarmContract {
    interface IAlarmModel extends IBaseMVPDaggerModel {
        /**
         * 统计警报
         *
         * @return
         */
        Observable<FpbBaseBean<List<AlarmMsgResponse>>> getAlarmCount();

    }

    interface IAlarmView extends IBaseView {
        /**
         * 获取警告统计
         */
        void getAlarmCountSuccess(List<AlarmMsgResponse> response);
    }
}
