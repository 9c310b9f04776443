/*
 * Backs the add-fire-task contract with three ApiService calls: creating a task, modifying a
 * brigade task, and loading a brigade task by id. Each method returns the service's Observable
 * untouched and adds no threading or error handling.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.FireTaskAddBody;
import hik.business.fp.fpbphone.main.data.bean.request.ModifyTaskBody;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskBrigadeResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskAddContract;

import io.reactivex.Observable;

/**
 * Title: FireTaskAddModel
 */

public class FireTaskAddModel implements IFireTaskAddContract.IFireTaskAddModel {

  private ApiService mApiService;

  public FireTaskAddModel(ApiService service) {
    mApiService = service;
  }


  @Override
  public Observable<FpbBaseBean> addFireTask(FireTaskAddBody body) {
    // Returns a raw FpbBaseBean, so only the wrapper is typed and no payload.
    return mApiService.addFireTask(body);
  }

  @Override
  public Observable<FpbBaseBean> modifyBrigadeFireTask(ModifyTaskBody body) {
    return mApiService.modifyBrigadeFireTask(body);
  }

  @Override
  public Observable<FpbBaseBean<FireTaskBrigadeResponse>> getBrigadeFireTask(
      String brigadeTaskId) {
    // Takes the brigade task id as a String, with no check for null or empty.
    return mApiService.getBrigadeFireTask(brigadeTaskId);
  }
}
