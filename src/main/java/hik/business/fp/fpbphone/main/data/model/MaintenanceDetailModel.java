/*
 * Gives the maintenance work-order screen three ApiService calls: auditing an order, handling one,
 * and loading its detail. Each returns the service's Observable unchanged.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.WorkOrderAuditBody;
import hik.business.fp.fpbphone.main.data.bean.response.WorkerOrderDetailResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceDetailContract;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Title: MaintenanceDetailModel
 */

public class MaintenanceDetailModel implements IMaintenanceDetailContract.IMaintenanceDetailModel {
  private ApiService mApiService;

  public MaintenanceDetailModel(ApiService apiService) {
    mApiService = apiService;
  }

  @Override public Observable<FpbBaseBean> auditWorkOrder(WorkOrderAuditBody body) {
    // Returns a raw FpbBaseBean, so no typed payload comes back.
    return mApiService.auditWorkOrder(body);
  }

  @Override public Observable<FpbBaseBean> handleWorkOrder(RequestBody body) {
    // Takes a raw okhttp RequestBody, unlike auditWorkOrder's typed body, so the caller must build
    // and encode the payload itself.
    return mApiService.handleWorkOrder(body);
  }

  @Override public Observable<FpbBaseBean<WorkerOrderDetailResponse>> getWorkOrderDetail(
      String workOrderId) {
    // Returns WorkerOrderDetailResponse, not the MainenanceResponse that workOrderDetail yields.
    return mApiService.getWorkOrderDetail(workOrderId);
  }
}
