/*
 * Presenter for the bind-point screen: bindPoint packs the point id and card number into a request
 * body and sends it through the model, and on a successful response tells the view so that the
 * screen can close.
 */
package hik.bussiness.fp.fppphone.patrol.func.bindpoint;

import hik.bussiness.fp.fppphone.common.base.BasePresenter;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.BindPointBody;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import javax.inject.Inject;

/**
 * 绑定点位presenter
 */

public class BindPointPresenter extends BasePresenter<IBindPointContract.IBindPointModel, IBindPointContract.IBindPointView> {

    @Inject
    public BindPointPresenter(IBindPointContract.IBindPointModel model, IBindPointContract.IBindPointView view) {
        super(model, view);
    }

    /**
     * 绑定点位
     * @param id 点位id
     * @param cardNo 卡号
     */
    public void bindPoint(String id, String cardNo) {
        BindPointBody deviceBody = new BindPointBody();
        deviceBody.setPointId(id);
        deviceBody.setCardNo(cardNo);
        // compatObject transforms the response before it reaches the observer, and
        // ProgressObserver is built with the context and the view. onNext calls the view only if
        // getView() is still non-null when the response arrives.
        mModel.bindPoint(deviceBody)
                .compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {
                    @Override
                    public void onNext(Object o) {
                        if (BindPointPresenter.this.getView() != null) {
                            BindPointPresenter.this.getView().bindPointSuccess();
                        }
                    }
                });
    }
}
