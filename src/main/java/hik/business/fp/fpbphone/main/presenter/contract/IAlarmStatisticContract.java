/*
 * Declares two alarm statistics queries, one for distribution by system and one for the trend,
 * both taking an AlarmStatisticBody. Each model call returns a list inside FpbBaseBean, and each
 * has its own view callback that takes the bare list. Because the callbacks are separate, the two
 * replies can arrive in either order without being confused.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.AlarmStatisticBody;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmStatisticSystemResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmStatisticTrendResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * 告警统计
 */
public interface IAlarmStatisticContract {
    /**
     * Both methods accept the same body type, so a single filled-in body can be passed to both
     * queries.
     */
    interface IAlarmStatisticModel extends IBaseMVPDaggerModel {
        /**
         * 告警系统分布统计
         *
         * @param body
         * @return
         */
        Observable<FpbBaseBean<List<AlarmStatisticSystemResponse>>> getAlarmStatisticsSystem(AlarmStatisticBody body);

        /**
         * 告警趋势统计
         *
         * @param body
         * @return
         */
        Observable<FpbBaseBean<List<AlarmStatisticTrendResponse>>> getAlarmStatisticsTrend(AlarmStatisticBody body);


    }

    /**
     * The two callbacks differ only in element type, so each must be called with the reply of its
     * own query.
     */
    interface IAlarmStatisticView extends IBaseView {
        /**
         * 获取告警系统分布统计
         */
        void getAlarmStatisticsSystemSuccess(List<AlarmStatisticSystemResponse> response);

        /**
         * 获取告警趋势统计
         */
        void getAlarmStatisticsTrendSuccess(List<AlarmStatisticTrendResponse> response);

    }
}
