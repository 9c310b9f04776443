/*
 * Requests fire-prevention items for its presenter contract by sending the caller's
 * FirePreventListBody to the ApiService held since construction, and returns the resulting
 * Observable unchanged.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.FirePreventListBody;
import hik.business.fp.fpbphone.main.data.bean.response.FirePreventListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventListContract;

import io.reactivex.Observable;

/**
 * Title: FirePreventListModel
 */

public class FirePreventListModel implements IFirePreventListContract.IFirePreventListModel {

  private ApiService mApiService;

  public FirePreventListModel(ApiService service) {
    mApiService = service;
  }

  @Override
  public Observable<FpbBaseBean<FirePreventListResponse>> getFirePreventList(
      FirePreventListBody body) {
    // No defaults are filled in and no null check is made, so the caller must build a complete
    // body.
    return mApiService.getFirePreventList(body);
  }
}
