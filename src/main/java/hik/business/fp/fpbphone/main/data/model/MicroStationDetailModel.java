/*
 * Fetches one micro station's detail by id through the ApiService given at construction. It
 * returns the service's Observable of MicroStationDetailResponse with no threading or error
 * handling added.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.MicroStationDetailResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMicroStationDetailContract;

import io.reactivex.Observable;

/**
 * Title: MicroStationDetailModel
 */
public class MicroStationDetailModel implements IMicroStationDetailContract.IMicroStationDetailModel {

  private ApiService mApiService;

  public MicroStationDetailModel(ApiService apiService) {
    this.mApiService = apiService;
  }

  @Override
  public Observable<FpbBaseBean<MicroStationDetailResponse>> getMSDetail(String id) {
    // The id is forwarded unchecked, so a null or empty id is not caught here.
    return mApiService.getMSDetail(id);
  }
}
