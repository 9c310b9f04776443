/*
 * Contract for the fire notice list: the model fetches a page of notices from a ListBody and,
 * separately, the notice permission, and the view has one success callback for each, taking the
 * payload unwrapped from FpbBaseBean.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.ListBody;
import hik.business.fp.fpbphone.main.data.bean.response.NoticeListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.PermissionResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * @Description: 消防公告列表
 */
public interface INoticeListContract {
    interface INoticeListView extends IBaseView {
        void getNoticeListSuccess(NoticeListResponse response);

        void getNoticePermissionSuccess(PermissionResponse response);
    }

    interface INoticeListModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean<NoticeListResponse>> getNoticeList(ListBody body);

        /**
         * Takes no argument, unlike the list fetch.
         */
        Observable<FpbBaseBean<PermissionResponse>> getNoticePermission();
    }
}
