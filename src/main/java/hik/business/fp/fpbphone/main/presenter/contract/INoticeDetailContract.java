/*
 * Contract for the fire notice detail screen: the model fetches one notice by an id string, and
 * the view receives the NoticeDetailResponse carried inside FpbBaseBean.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.NoticeDetailResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * @Description: 消防公告详情
 */
public interface INoticeDetailContract {
    interface INoticeDetailView extends IBaseView {
        void getNoticeDetailSuccess(NoticeDetailResponse response);
    }

    interface INoticeDetailModel extends IBaseMVPDaggerModel {
        /**
         * Keyed by a noticeId string rather than a request body.
         */
        Observable<FpbBaseBean<NoticeDetailResponse>> getNoticeDetail(String noticeId);
    }
}
