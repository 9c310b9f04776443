/*
 * Implements the model of INFCWriteCardContract with a single call that fetches the full point
 * list from the ApiService and returns that Observable unchanged.
 */
package hik.bussiness.fp.fppphone.patrol.data.model;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PointListResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.INFCWriteCardContract;

import io.reactivex.Observable;

import java.util.List;

public class NFCWriteCardModel implements INFCWriteCardContract.INFCWriteCardModel {
    private ApiService mApiService;

    public NFCWriteCardModel(ApiService apiService) {
        mApiService = apiService;
    }


    @Override
    public Observable<FppBaseBean<List<PointListResponse>>> getAllPointList() {
        // The interface method getAllPointList maps to the service's getAllPoints and takes no
        // arguments, so nothing here narrows the result.
        return mApiService.getAllPoints();
    }

}
