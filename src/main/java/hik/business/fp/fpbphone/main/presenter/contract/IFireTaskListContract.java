/*
 * Loads the task list from a generic ListBody and, separately, the permissions with no arguments.
 * Each result comes wrapped in an FpbBaseBean envelope and reaches its own view callback.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.ListBody;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.PermissionResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * <p/>
 * 火灾预防
 */
public interface IFireTaskListContract {
    interface IFireTaskListModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean<FireTaskListResponse>> getFireTaskList(ListBody body);
        /**
         * Takes no arguments and does not depend on the list request's body.
         */
        Observable<FpbBaseBean<PermissionResponse>> getPermission();
    }

    interface IFireTaskListView extends IBaseView {
        void getFireTaskListSuccess(FireTaskListResponse response);
        void getPermissionSuccess(PermissionResponse response);
    }
}
