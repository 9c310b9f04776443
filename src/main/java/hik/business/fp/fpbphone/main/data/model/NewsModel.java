/*
 * Fetches the latest alarm list for the news contract, one page at a time, through the ApiService
 * given at construction.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.DeviceAddListBody;
import hik.business.fp.fpbphone.main.data.bean.response.LastAlarmResponse;
import hik.business.fp.fpbphone.main.presenter.contract.INewsContract;

import io.reactivex.Observable;

public class NewsModel implements INewsContract.INewsModel {
    private ApiService mApiService;

    public NewsModel(ApiService apiService) {
        this.mApiService = apiService;
    }

    /**
     * Only page and pageSize are read from the body and sent as separate arguments. Any other
     * DeviceAddListBody fields are ignored, and a null body throws NullPointerException here.
     */
    @Override
    public Observable<FpbBaseBean<LastAlarmResponse>> getNewAlarmList(DeviceAddListBody body) {
        return mApiService.getNewAlarmList(body.getPage(), body.getPageSize());
    }
}
