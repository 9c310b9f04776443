/*
 * Forwards the add request to ApiService and returns its Observable unchanged, leaving response
 * unwrapping and subscription to the presenter.
 */
package hik.business.fp.fpbphone.main.module.unitadd;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.UnitAddBody;

import io.reactivex.Observable;

public class UnitAddModel implements IUnitAddContract.IUnitAddModel {

    private ApiService mApiService;

    /**
     * The ApiService comes from UnitAddModule.provideModel.
     */
    public UnitAddModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean> addRegionEnterprise(UnitAddBody addBody) {
        return mApiService.addRegionEnterprise(addBody);
    }
}
