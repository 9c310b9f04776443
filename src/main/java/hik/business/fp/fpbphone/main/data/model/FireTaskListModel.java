/*
 * Supplies the fire-task list screen with two independent ApiService calls: the task list for a
 * ListBody query, and the permission record for fire tasks. Both return the service's Observable
 * unchanged.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.ListBody;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.PermissionResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskListContract;

import io.reactivex.Observable;

/**
 * Title: FireTaskListModel
 */

public class FireTaskListModel implements IFireTaskListContract.IFireTaskListModel {

  private ApiService mApiService;

  public FireTaskListModel(ApiService service) {
    mApiService = service;
  }


  @Override
  public Observable<FpbBaseBean<FireTaskListResponse>> getFireTaskList(ListBody body) {
    return mApiService.getFireTaskList(body);
  }

  @Override
  public Observable<FpbBaseBean<PermissionResponse>> getPermission() {
    // Delegates to getFireTaskPermission, whose name differs from this contract method, and takes
    // no argument.
    return mApiService.getFireTaskPermission();
  }
}
