/*
 * Loads the detail views of fire tasks from the ApiService held since construction. A brigade task
 * is fetched by its brigade task id. An enterprise task is fetched by its enterprise task id, both
 * as its detail and as its implementation record. The three methods are independent pass-throughs
 * that return the service's Observable unchanged.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskBrigadeDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskEntDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.ImplementResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskDetailContract;

import io.reactivex.Observable;

/**
 * Title: FireTaskDetailModel
 */

public class FireTaskDetailModel implements IFireTaskDetailContract.IFireTaskDetailModel {

  private ApiService mApiService;

  public FireTaskDetailModel(ApiService service) {
    mApiService = service;
  }

  @Override
  public Observable<FpbBaseBean<FireTaskBrigadeDetailResponse>> getBrigadeFireTaskDetail(
      String brigadeTaskId) {
    return mApiService.getBrigadeFireTaskDetail(brigadeTaskId);
  }

  @Override
  public Observable<FpbBaseBean<ImplementResponse>> getEntTaskImplement(String entTaskId) {
    // Uses the same enterprise task id as getEntFireTaskDetail but returns an ImplementResponse
    // instead of the detail response.
    return mApiService.getEntTaskImplement(entTaskId);
  }

  @Override
  public Observable<FpbBaseBean<FireTaskEntDetailResponse>> getEntFireTaskDetail(
      String entTaskId) {
    return mApiService.getEntFireTaskDetail(entTaskId);
  }
}
