/*
 * Backs the equipment judgement list with queries for device and network judgements and a
 * work-order save. Each method passes its body to the ApiService held since construction and
 * returns that Observable unchanged.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.JudgeListBody;
import hik.business.fp.fpbphone.main.data.bean.request.JudgedNetBody;
import hik.business.fp.fpbphone.main.data.bean.request.OrderBody;
import hik.business.fp.fpbphone.main.data.bean.response.JudgeListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IJudgeEquipmentContract;

import io.reactivex.Observable;

/**
 * Title: JudgeEquipmentModel
 */

public class JudgeEquipmentModel implements IJudgeEquipmentContract.IJudgeEquipmentModel {

  private ApiService mApiService;

  public JudgeEquipmentModel(ApiService apiService) {
    mApiService = apiService;
  }


  @Override
  public Observable<FpbBaseBean<JudgeListResponse>> queryDeviceJudgedPage(JudgeListBody body) {
    return mApiService.queryDeviceJudgedPage(body);
  }

  @Override public Observable<FpbBaseBean> saveDeviceJudgedWorkOrder(OrderBody body) {
    // Returns a raw FpbBaseBean, so there is no typed payload to read.
    return mApiService.saveDeviceJudgedWorkOrder(body);
  }

  @Override
  public Observable<FpbBaseBean<JudgeListResponse>> queryNetworkJudgedPage(JudgedNetBody body) {
    // Takes a JudgedNetBody rather than a JudgeListBody, yet yields the same JudgeListResponse
    // type as queryDeviceJudgedPage, so one result handler can serve both.
    return mApiService.queryNetworkJudgedPage(body);
  }

}
