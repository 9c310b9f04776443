/*
 * Defines the model and view roles of the post-inspection screen: the model uploads a
 * self-examination given as a request body and returns an observable of the base response, and the
 * view is told when the upload succeeded.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspect;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface IPostInspectContract {

    interface IPostInspectModel extends IBaseModel {
        Observable<FppBaseBean> uploadSelfExamine(RequestBody body);
    }

    interface IPostInspectView extends IBaseView {
        void uploadSelfExamineSuccess();
    }
}
