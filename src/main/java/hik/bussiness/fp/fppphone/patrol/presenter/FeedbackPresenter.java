/*
 * Sends a user's feedback text, phone number and image list to the server, and tells the view when
 * the request succeeded. One method fills a FeedbackBody, adds the cached token and passes the
 * body to the model. The result comes back through an ErrorHandleObserver, which gets only the
 * context, not the view.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import hik.bussiness.fp.fppphone.common.base.BasePresenter;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.FeedbackBody;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IFeedbackContract;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.utils.ACache;

import java.util.List;

import javax.inject.Inject;

/**
 * description: 反馈 Presenter
 */
public class FeedbackPresenter extends BasePresenter<IFeedbackContract.IFeedbackModel, IFeedbackContract.IFeedbackView> {

    @Inject
    public FeedbackPresenter(IFeedbackContract.IFeedbackModel model, IFeedbackContract.IFeedbackView view) {
        super(model, view);
    }

    /**
     * description: 提交反馈
     * params: desc: 反馈描述
     *         tel: 反馈手机号
     *         images: 反馈的图片list
     */
    public void submitFeedback(String desc, String tel, List<String> images) {
        FeedbackBody feedbackBody = new FeedbackBody();
        feedbackBody.setDesc(desc);
        feedbackBody.setTel(tel);
        // The image list is set on the body as given.
        feedbackBody.setImage(images);
        // The token is read from the ACache store under the key "token" at submit time, so the
        // request carries whatever value is cached at that moment.
        feedbackBody.setToken(ACache.get(mContext).getAsString("token"));
        // compatObject is used because the view learns only that the request succeeded, not any
        // reply data.
        mModel.submitFeedback(feedbackBody)
                .compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ErrorHandleObserver<Object>(mContext) {
                    @Override
                    public void onNext(Object o) {
                        // The success callback is skipped when getView() returns null.
                        if (getView() != null) {
                            getView().submitFeedbackSuccess();
                        }
                    }
                });
    }
}
