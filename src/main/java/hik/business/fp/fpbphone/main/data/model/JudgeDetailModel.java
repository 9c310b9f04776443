/*
 * Serves the device judgement detail screen. It loads a judged record by id, an authorised
 * enterprise list and a device-type dictionary, and offers two actions: handling the record
 * directly or saving a work order. Every method forwards to the ApiService held from construction
 * and returns its Observable unchanged.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.OrderBody;
import hik.business.fp.fpbphone.main.data.bean.response.DictResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.JudgeDetailResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IJudegeDetailContract;

import io.reactivex.Observable;

import java.util.List;

/**
 * Title: JudgeDetailModel
 */

public class JudgeDetailModel implements IJudegeDetailContract.IJudgeDetailModel {

  private ApiService mApiService;

  public JudgeDetailModel(ApiService apiService) {
    mApiService = apiService;
  }

  @Override
  public Observable<FpbBaseBean<JudgeDetailResponse>> getDeviceJudgedDetail(String id) {
    return mApiService.getDeviceJudgedDetail(id);
  }

  @Override
  public Observable<FpbBaseBean<List<EnterpriseListResponse>>> getAuthEnterpriseList(String id) {
    return mApiService.getAuthEnterpriseList(id);
  }

  @Override
  public Observable<FpbBaseBean<List<DictResponse>>> getDeviceType() {
    // Passes the fixed argument 1 to getDictList rather than a caller-chosen value, so this method
    // always asks for that one dictionary.
    return mApiService.getDictList(1);
  }

  @Override
  public Observable<FpbBaseBean<Boolean>> handleDirectDealWith(String id, String handleDescription) {
    // The handling outcome comes back as a Boolean inside the FpbBaseBean.
    return mApiService.handleDirectDealWith(id, handleDescription);
  }

  @Override public Observable<FpbBaseBean> saveDeviceJudgedWorkOrder(OrderBody body) {
    // Makes the same service call as JudgeEquipmentModel, so both screens submit work orders the
    // same way.
    return mApiService.saveDeviceJudgedWorkOrder(body);
  }
}
