/*
 * Submits a new notice by forwarding a NoticeAddBody to the ApiService stored at construction.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.NoticeAddBody;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeAddContract;

import io.reactivex.Observable;

public class NoticeAddModel implements INoticeAddContract.INoticeAddModel {
    private ApiService mApiService;

    public NoticeAddModel(ApiService apiService) {
        mApiService = apiService;
    }

    /**
     * Returns a raw FpbBaseBean with no typed payload, so callers can only inspect the base result
     * fields.
     */
    @Override
    public Observable<FpbBaseBean> addNotice(NoticeAddBody body) {
        return mApiService.addNotice(body);
    }
}
