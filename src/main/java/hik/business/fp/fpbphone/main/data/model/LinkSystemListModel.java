/*
 * Loads the linked-system list for its presenter contract by passing the LinkSystemListBody to the
 * ApiService given to the constructor, and returns its Observable untouched.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.LinkSystemListBody;
import hik.business.fp.fpbphone.main.data.bean.response.LinkSystemListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.ILinkSystemListContract;

import io.reactivex.Observable;

public class LinkSystemListModel implements ILinkSystemListContract.ILinkSystemListModel {
    private ApiService mApiService;

    public LinkSystemListModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<LinkSystemListResponse>> getLinkSystemList(LinkSystemListBody body) {
        // No defaults or null check are added here, so the body must be complete when passed in.
        return mApiService.getLinkSystemList(body);
    }
}
