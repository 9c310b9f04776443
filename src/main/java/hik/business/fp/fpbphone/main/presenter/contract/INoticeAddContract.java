/*
 * Contract for publishing a notice: the model submits a NoticeAddBody, and the view gets a success
 * callback that takes no argument.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.NoticeAddBody;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * @Description: 发布通告
 */
public interface INoticeAddContract {
    interface INoticeAddView extends IBaseView {
        void addNoticeSuccess();
    }

    interface INoticeAddModel extends IBaseMVPDaggerModel {
        /**
         * Returns FpbBaseBean without a type argument, so no typed payload reaches the view.
         */
        Observable<FpbBaseBean> addNotice(NoticeAddBody body);
    }
}
