/*
 * Loads alarm statistics grouped by system and as a trend, each from the same range type and
 * region code taken from one AlarmStatisticBody, and returns the ApiService Observable unchanged.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.AlarmStatisticBody;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmStatisticSystemResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmStatisticTrendResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmStatisticContract;

import io.reactivex.Observable;

import java.util.List;

public class AlarmStatisticModel implements IAlarmStatisticContract.IAlarmStatisticModel {
    /**
     * Package-private, unlike the private service fields of most models here, so classes in this
     * package can read or replace it after construction.
     */
    ApiService mApiService;

    public AlarmStatisticModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<List<AlarmStatisticSystemResponse>>> getAlarmStatisticsSystem(AlarmStatisticBody alarmStatisticBody) {
        // Only the range type and region code are read from the body; getAlarmStatisticsTrend
        // below sends the same pair, so one body can serve both requests.
        return mApiService.getAlarmStatisticsSystem(alarmStatisticBody.getRangeType(),
                alarmStatisticBody.getRegionIndexCode());
    }

    @Override
    public Observable<FpbBaseBean<List<AlarmStatisticTrendResponse>>> getAlarmStatisticsTrend(AlarmStatisticBody alarmStatisticBody) {
        return mApiService.getAlarmStatisticsTrend(alarmStatisticBody.getRangeType(),
                alarmStatisticBody.getRegionIndexCode());
    }

}
