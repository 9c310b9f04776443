/*
 * Provides the duty handover screen with four ApiService calls: the duty status of one enterprise,
 * saving a handover, a duty list for a DutyListBody query, and the list of enterprises. Each
 * returns the service's Observable without threading, mapping or error handling. None depends on
 * state held here, so they may be called in any order.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.DutyListBody;
import hik.business.fp.fpbphone.main.data.bean.response.DutyListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DutyStatusResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseResponse;
import hik.business.fp.fpbphone.main.data.bean.response.HandoverResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IHandoverListContract;

import io.reactivex.Observable;

import java.util.List;

/**
 * Title: HandoverListModel
 */

public class HandoverListModel implements IHandoverListContract.IHandoverListModel {

  private ApiService mApiService;

  public HandoverListModel(ApiService service) {
    mApiService = service;
  }

  @Override
  public Observable<FpbBaseBean<DutyStatusResponse>> getDutyStatus(String enterpriseId) {
    // The enterprise id is passed through unchecked.
    return mApiService.getDutyStatus(enterpriseId);
  }

  @Override
  public Observable<FpbBaseBean<HandoverResponse>> saveHandover() {
    // Takes no argument, so this model passes no handover data to the service.
    return mApiService.saveHandover();
  }

  @Override
  public Observable<FpbBaseBean<DutyListResponse>> getDutyList(DutyListBody body) {
    return mApiService.getDutyList(body);
  }

  @Override
  public Observable<FpbBaseBean<List<EnterpriseResponse>>> findEnterpriseList() {
    return mApiService.findEnterpriseList();
  }
}
