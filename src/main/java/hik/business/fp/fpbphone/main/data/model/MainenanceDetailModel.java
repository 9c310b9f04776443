/*
 * Loads one maintenance work order's detail by id from the ApiService given at construction, and
 * returns the service's Observable of MainenanceResponse unchanged.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.MainenanceResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMainenanceDetailContract;

import io.reactivex.Observable;

/**
 * 维保工单详情 model类,处理网络数据.
 */

public class MainenanceDetailModel implements IMainenanceDetailContract.IMainenanceDetailModel {

  private ApiService mApiService;

  public MainenanceDetailModel(ApiService apiService) {
    mApiService = apiService;
  }




  @Override
  public Observable<FpbBaseBean<MainenanceResponse>> workOrderDetail(String workOrderId) {
    // Calls workOrderDetail, a different service method from the getWorkOrderDetail used by
    // MaintenanceDetailModel, and yields a different response type.
    return mApiService.workOrderDetail(workOrderId);
  }
}
