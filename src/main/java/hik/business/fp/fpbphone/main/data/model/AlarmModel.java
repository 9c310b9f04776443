/*
 * Supplies the alarm-count data for the alarm contract by returning ApiService.getAlarmCount's
 * Observable directly.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmMsgResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmContract;

import io.reactivex.Observable;

import java.util.List;

public class AlarmModel implements IAlarmContract.IAlarmModel {
    private ApiService mApiService;

    public AlarmModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<List<AlarmMsgResponse>>> getAlarmCount() {
        // No arguments are sent; the result is a list of alarm message entries wrapped in the base
        // bean.
        return mApiService.getAlarmCount();
    }
}
