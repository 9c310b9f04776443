/*
 * Declares the model and view contract for binding a point: the model sends a BindPointBody and
 * emits the server's FppBaseBean reply as an Observable, and the view hears only of success.
 */
package hik.bussiness.fp.fppphone.patrol.func.bindpoint;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.BindPointBody;
import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.Observable;

public interface IBindPointContract {
    interface IBindPointModel extends IBaseModel {
        Observable<FppBaseBean> bindPoint(BindPointBody body);
    }

    interface IBindPointView extends IBaseView {
        void bindPointSuccess();
    }
}
