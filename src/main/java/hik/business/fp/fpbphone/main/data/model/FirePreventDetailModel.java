/*
 * Fetches one fire-prevention detail record by id for its presenter contract. It delegates to the
 * ApiService passed to the constructor and hands back that call's Observable with no threading or
 * mapping added.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.FirePreventDetailResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventDetailContract;

import io.reactivex.Observable;

/**
 * Title: FirePreventDetailModel
 */

public class FirePreventDetailModel implements IFirePreventDetailContract.IFirePreventDetailModel {

  private ApiService mApiService;

  public FirePreventDetailModel(ApiService service) {
    mApiService = service;
  }

  @Override
  public Observable<FpbBaseBean<FirePreventDetailResponse>> getFirePreventDetail(String id) {
    // The id goes to ApiService unchecked, so a null or empty id is not caught here.
    return mApiService.getFirePreventDetail(id);
  }
}
