/*
 * Supplies the notice list screen with two independent requests through the ApiService received in
 * the constructor: a paged list fetched with a ListBody, and a notice permission lookup that takes
 * no arguments.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.ListBody;
import hik.business.fp.fpbphone.main.data.bean.response.NoticeListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.PermissionResponse;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeListContract;

import io.reactivex.Observable;

public class NoticeListModel implements INoticeListContract.INoticeListModel {
    private ApiService mApiService;

    public NoticeListModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<NoticeListResponse>> getNoticeList(ListBody body) {
        return mApiService.getNoticeList(body);
    }

    /**
     * Takes no input, so any scope for the permission check is decided outside this method. It
     * shares no state with getNoticeList and can be called before or after it.
     */
    @Override
    public Observable<FpbBaseBean<PermissionResponse>> getNoticePermission() {
        return mApiService.getNoticePermission();
    }
}
