/*
 * Contract for the linked-system list: the model turns a LinkSystemListBody into an Observable of
 * FpbBaseBean wrapping LinkSystemListResponse, and the view's single callback receives that
 * response type.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.LinkSystemListBody;
import hik.business.fp.fpbphone.main.data.bean.response.LinkSystemListResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * @Description: 联动系统
 */
public interface ILinkSystemListContract {
    interface ILinkSystemListView extends IBaseView {
        void getLinkSystemListSuccess(LinkSystemListResponse name);
    }

    interface ILinkSystemListModel extends IBaseMVPDaggerModel {
        /**
         * One request body yields one wrapped response.
         */
        Observable<FpbBaseBean<LinkSystemListResponse>> getLinkSystemList(LinkSystemListBody name);
    }
}
