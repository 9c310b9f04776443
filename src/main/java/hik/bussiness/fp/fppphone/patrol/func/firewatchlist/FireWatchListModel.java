/*
 * Data layer for the task list screen that passes the request body straight to the API service and
 * returns its observable unchanged, leaving result unwrapping and subscription to the presenter.
 */
package hik.bussiness.fp.fppphone.patrol.func.firewatchlist;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.FireWatchListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.FireWatchListResponse;

import io.reactivex.Observable;

public class FireWatchListModel implements IFireWatchListContract.IFireWatchListModel {

    private ApiService mApiService;

    public FireWatchListModel(ApiService apiService) {
        mApiService = apiService;
    }


    @Override
    public Observable<FppBaseBean<FireWatchListResponse>> findInspectionTaskPage(FireWatchListBody body) {
        return mApiService.findInspectionTaskPage(body);
    }
}
