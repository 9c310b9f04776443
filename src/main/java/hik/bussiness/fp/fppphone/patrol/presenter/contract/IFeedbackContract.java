/*
 * Declares a model that submits a FeedbackBody and returns an untyped FppBaseBean, together with a
 * view that is told only that the submission succeeded.
 */
package hik.bussiness.fp.fppphone.patrol.presenter.contract;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.FeedbackBody;
import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.Observable;

public interface IFeedbackContract {
    interface IFeedbackModel extends IBaseModel {
        Observable<FppBaseBean> submitFeedback(FeedbackBody body);
    }

    interface IFeedbackView extends IBaseView {
        void submitFeedbackSuccess();
    }
}
