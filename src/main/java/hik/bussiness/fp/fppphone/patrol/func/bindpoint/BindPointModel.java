/*
 * Model for binding a point: it keeps the ApiService passed in and forwards each request body to
 * that service's bindPoint, returning the Observable unchanged for the presenter to compose and
 * subscribe to.
 */
package hik.bussiness.fp.fppphone.patrol.func.bindpoint;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.BindPointBody;

import io.reactivex.Observable;

public class BindPointModel implements IBindPointContract.IBindPointModel {

    private ApiService mApiService;

    public BindPointModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FppBaseBean> bindPoint(BindPointBody body) {
        return mApiService.bindPoint(body);
    }
}
