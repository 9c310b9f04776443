/*
 * Fetches leadership and enterprise lists through ApiService calls that share one request body
 * type and one response type.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.LeadershipListBody;
import hik.business.fp.fpbphone.main.data.bean.response.LeadershipListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.ILeadershipContract;

import io.reactivex.Observable;

/**
 * 领导机构:Leadership model类,处理网络数据.
 */

public class LeadershipModel implements ILeadershipContract.ILeadershipModel {


  private ApiService mApiService;

  public LeadershipModel(ApiService apiService) {
    mApiService = apiService;
  }


  @Override
  public Observable<FpbBaseBean<LeadershipListResponse>> getLeadershipList(LeadershipListBody body) {
    // Both methods take a LeadershipListBody and yield a LeadershipListResponse, so a caller can
    // reuse a body and a result handler between them. Only the service method differs.
    return mApiService.getLeadershipList(body);
  }

  @Override
  public Observable<FpbBaseBean<LeadershipListResponse>> getEnterpriseList(LeadershipListBody body) {
    // The body is passed through unchecked.
    return mApiService.getEnterpriseList(body);
  }
}
