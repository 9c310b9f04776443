/*
 * Contract linking the list screen's parts. The model returns a page of tasks wrapped in the
 * common result bean, and the view receives the unwrapped page.
 */
package hik.bussiness.fp.fppphone.patrol.func.firewatchlist;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.FireWatchListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.FireWatchListResponse;
import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.Observable;

public interface IFireWatchListContract {

    interface IFireWatchListView extends IBaseView {

        /**
         * Receives a response only after it has been unwrapped from FppBaseBean.
         */
        void findInspectionTaskPageSuccess(FireWatchListResponse list);
    }


    interface IFireWatchListModel extends IBaseModel {

        Observable<FppBaseBean<FireWatchListResponse>> findInspectionTaskPage(FireWatchListBody body);
    }
}
