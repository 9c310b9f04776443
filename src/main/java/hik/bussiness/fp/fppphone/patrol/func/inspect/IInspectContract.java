package hik.bussiness.fp.fppphone.patrol.func.inspect;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * View and model sides of the inspection page. The presenter sits between them.
 */
public interface IInspectContract {

    interface IInspectView extends IBaseView {

        /**
         * Called when the inspect task has been uploaded
         */
        void uploadInspectionTaskSuccess();
    }

    /**
     * Wraps a single upload call. The caller builds the request body.
     */
    interface IInspectModel extends IBaseModel {

        /**
         * Upload inspect task
         * @param requestBody {@link RequestBody}
         * @return {@link io.reactivex.Observable}
         */
        Observable<FppBaseBean>  uploadInspectionTask(RequestBody requestBody);

    }
}
