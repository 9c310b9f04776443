/*
 * Lists enterprises under a brigade for the fire-task enterprise list contract. It forwards the
 * request body to the ApiService held from construction and returns its Observable as is.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.FireTaskEntListBody;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskEntListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskEntListContract;

import io.reactivex.Observable;

/**
 * Title: FireTaskEntListModel
 */

public class FireTaskEntListModel implements IFireTaskEntListContract.IFireTaskEntListModel {

  private ApiService mApiService;

  public FireTaskEntListModel(ApiService service) {
    mApiService = service;
  }


  @Override
  public Observable<FpbBaseBean<FireTaskEntListResponse>> getEntListByBrigade(
      FireTaskEntListBody body) {
    // The body is sent unchanged, so all filters come from the caller, and nothing here checks it
    // for null.
    return mApiService.getEntListByBrigade(body);
  }
}
