/*
 * Loads one notice's detail by its brigadeNoticeId through the ApiService supplied to the
 * constructor.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.NoticeDetailResponse;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeDetailContract;

import io.reactivex.Observable;

public class NoticeDetailModel implements INoticeDetailContract.INoticeDetailModel {
    private ApiService mApiService;

    public NoticeDetailModel(ApiService apiService) {
        mApiService = apiService;
    }

    /**
     * The id is passed to ApiService.getNoticeDetail untouched; this method does no null or empty
     * check of its own.
     */
    @Override
    public Observable<FpbBaseBean<NoticeDetailResponse>> getNoticeDetail(String brigadeNoticeId) {
        return mApiService.getNoticeDetail(brigadeNoticeId);
    }
}
