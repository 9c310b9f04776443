/*
 * Supplies the fault-tag count for its presenter contract by calling the ApiService given at
 * construction and returning that Observable unchanged, with no threading, mapping or error
 * handling.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.FaultTagResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFaultTagContract;

import io.reactivex.Observable;

/**
 * Title: FaultTagModel
 */

public class FaultTagModel implements IFaultTagContract.IFaultTagModel {
  private ApiService mApiService;

  /**
   * A null service is stored as is and fails only when getFaultTagCount runs.
   */
  public FaultTagModel(ApiService apiService) {
    this.mApiService = apiService;
  }

  @Override
  public Observable<FpbBaseBean<FaultTagResponse>> getFaultTagCount() {
    return mApiService.getFaultTagCount();
  }
}
