/*
 * Supplies data for the alarm-detail contract by forwarding each call to the injected ApiService
 * and returning its Observable unchanged, with no caching, scheduling or error handling added
 * here. The detail, playback video, preview video, handling and noise-stop calls share only that
 * service.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.AlarmDetailBody;
import hik.business.fp.fpbphone.main.data.bean.request.StopNoiseBody;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmVideoResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmDetailContract;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class AlarmDetailModel implements IAlarmDetailContract.IAlarmDetailModel {
    /**
     * Set once in the constructor; if it is null, every method throws a NullPointerException when
     * called.
     */
    private ApiService mApiService;

    public AlarmDetailModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<AlarmDetailResponse>> getAlarmDetail(AlarmDetailBody alarmDetailBody) {
        // Only the alarm id is taken from the body; its other fields are not used by this call.
        return mApiService.getAlarmDetail(alarmDetailBody.getAlarmId());
    }

    @Override
    public Observable<FpbBaseBean<List<AlarmVideoResponse>>> getAlarmPlaybackVideo(String alarmId) {
        return mApiService.getAlarmPlaybackVideo(alarmId);
    }

    @Override
    public Observable<FpbBaseBean<List<AlarmVideoResponse>>> getAlarmPreviewVideo(String alarmId) {
        return mApiService.getAlarmPreviewVideo(alarmId);
    }

    @Override
    public Observable<FpbBaseBean> handleAlarm(RequestBody requestBody) {
        // The request body is built by the caller and sent as given.
        return mApiService.handleAlarm(requestBody);
    }

    @Override
    public Observable<FpbBaseBean> stopNoise(StopNoiseBody stopNoiseBody) {
        return mApiService.stopNoise(stopNoiseBody);
    }
}
