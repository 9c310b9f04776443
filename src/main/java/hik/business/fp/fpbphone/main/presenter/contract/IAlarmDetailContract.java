/*
 * Declares what the alarm detail screen can request and how results come back: handling an alarm,
 * loading its detail, fetching live or playback video, and stopping noise. Every model method
 * returns an observable of FpbBaseBean. handleAlarm and stopNoise use the raw envelope with no
 * typed payload, and their view callbacks take no argument.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.AlarmDetailBody;
import hik.business.fp.fpbphone.main.data.bean.request.StopNoiseBody;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmVideoResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 警报详情接口类
 */
public interface IAlarmDetailContract {
    /**
     * handleAlarm is the only method that takes a raw okhttp3 RequestBody, so its caller must
     * build the encoded body itself; the others take typed beans or a plain id string. The preview
     * and playback queries return the same list type.
     */
    interface IAlarmDetailModel extends IBaseMVPDaggerModel {

        /**
         * 手机端警报处理
         *
         * @param body
         * @return
         */
        Observable<FpbBaseBean> handleAlarm(RequestBody body);

        /**
         * 根据消警ID查询报警详情
         *
         * @param alarmId
         * @return
         */
        Observable<FpbBaseBean<AlarmDetailResponse>> getAlarmDetail(AlarmDetailBody alarmId);

        /**
         * 实时监控
         *
         * @param alarmId
         * @return
         */
        Observable<FpbBaseBean<List<AlarmVideoResponse>>> getAlarmPreviewVideo(String alarmId);

        /**
         * 回放监控
         *
         * @param alarmId
         * @return
         */
        Observable<FpbBaseBean<List<AlarmVideoResponse>>> getAlarmPlaybackVideo(String alarmId);

        /**
         * 停止噪音
         *
         * @param body
         * @return
         */
        Observable<FpbBaseBean> stopNoise(StopNoiseBody body);

    }

    /**
     * Both video queries report through getAlarmVideoSuccess, and the isPlayBack flag is the only
     * sign of which query the list answers, so it must be set to match the call that was made.
     */
    interface IAlarmDetailView extends IBaseView {

        /**
         * 处理警报
         */
        void handleAlarmSuccess();

        /**
         * 根据消警ID获取报警详情
         */
        void getAlarmDetailSuccess(AlarmDetailResponse response);

        /**
         * 获取预览监控播放地址
         */
        void getAlarmVideoSuccess(List<AlarmVideoResponse> response, boolean isPlayBack);

        /**
         * 停止噪音
         */
        void stopNoiseSuccess();

    }
}
