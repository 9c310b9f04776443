/*
 * Queries the maintenance list for its presenter contract by sending a MaintenanceListBody to the
 * ApiService held since construction, and returns its Observable unchanged.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.MaintenanceListBody;
import hik.business.fp.fpbphone.main.data.bean.response.MaintenanceListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceListContract;

import io.reactivex.Observable;

/**
 * Title: MaintenanceListModel
 */

public class MaintenanceListModel implements IMaintenanceListContract.IMaintenanceListModel {
  private ApiService mApiService;

  public MaintenanceListModel(ApiService apiService) {
    mApiService = apiService;
  }

  @Override
  public Observable<FpbBaseBean<MaintenanceListResponse>> getMaintenanceList(
      MaintenanceListBody body) {
    // The body is forwarded as given, with no filter defaults or null check added here.
    return mApiService.getMaintenanceList(body);
  }
}
