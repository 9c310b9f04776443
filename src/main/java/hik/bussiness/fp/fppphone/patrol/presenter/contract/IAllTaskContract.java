/*
 * Declares the model and view for the all-task screen. Each model method returns an Observable
 * wrapped in FppBaseBean, and each has a matching view success callback. Listing tasks and listing
 * patrol persons carry typed payloads, which the view receives already unwrapped. Status changes
 * and reassignments return a raw FppBaseBean, so their callbacks take no arguments.
 */
package hik.bussiness.fp.fppphone.patrol.presenter.contract;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.ChangePatrolPersonBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.HandlePatrolTaskBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.TaskListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPersonResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.TaskListResponse;
import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface IAllTaskContract {
    interface IAllTaskModel extends IBaseModel {
        /**
         * Takes the same TaskListBody type that TodayTaskPresenter fills in for its today-task
         * list.
         */
        Observable<FppBaseBean<TaskListResponse>> getAllTaskList(TaskListBody body);

        Observable<FppBaseBean> handlePatrolTask(HandlePatrolTaskBody body);

        Observable<FppBaseBean<List<PatrolPersonResponse>>> getPatrolPersonList(String name);

        Observable<FppBaseBean> changePatrolPerson(ChangePatrolPersonBody body);
    }

    interface IAllTaskView extends IBaseView {
        void getAllTaskListSuccess(TaskListResponse bean);

        void handlePatrolTaskSuccess();

        void getPatrolPersonListSuccess(List<PatrolPersonResponse> responseDatas);

        void changePatrolPersonSuccess();
    }
}
