/*
 * Fetches one page of alarms by unpacking the filter body into the separate arguments that
 * ApiService.getAlarmList expects, and returns its Observable as is.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.AlarmListBody;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmListContract;

import io.reactivex.Observable;

public class AlarmListModel implements IAlarmListContract.IAlarmListModel {
    private ApiService mApiService;

    public AlarmListModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<AlarmListResponse>> getAlarmList(AlarmListBody alarmListBody) {
        // The eleven values are passed by position, from page number to the home flag; if
        // same-typed arguments were put in the wrong order, the code would still compile but would
        // send the wrong filters.
        return mApiService.getAlarmList(alarmListBody.getPageNo(), alarmListBody.getPageSize(),
                alarmListBody.getSystem(), alarmListBody.getSortType(), alarmListBody.getHandleState(),
                alarmListBody.getAlarmLevel(), alarmListBody.getRegionIndexCode(), alarmListBody.getAlarmStartTime(),
                alarmListBody.getAlarmEndTime(), alarmListBody.isToday(), alarmListBody.isHome());
    }
}
