/*
 * Defines the model and view sides of the day's patrol task screen. Each model call returns an
 * RxJava Observable that wraps its payload in FppBaseBean, and each view callback receives the
 * unwrapped result of the matching call. There are four request and callback pairs: loading the
 * task list, loading the people for one task, changing a task's patrol person, and handling a
 * task. The two write calls bring back no payload, so their success callbacks take no arguments.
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

/**
 * @description: 当日任务列表接口
 */
public interface ITodayTaskContract {
    interface ITodayTaskModel extends IBaseModel {
        Observable<FppBaseBean<TaskListResponse>> getTodayTaskList(TaskListBody taskListBody);

        /**
         * The lookup takes only the task id. The list in the FppBaseBean payload is what
         * getPatrolPersonListSuccess receives.
         */
        Observable<FppBaseBean<List<PatrolPersonResponse>>> getPatrolPersonList(String taskId);

        Observable<FppBaseBean> changePatrolPerson(ChangePatrolPersonBody changePatrolPersonBody);

        Observable<FppBaseBean> handlePatrolTask(HandlePatrolTaskBody handlePatrolTaskBody);
    }

    interface ITodayTaskView extends IBaseView {
        void getTodayTaskListSuccess(TaskListResponse taskListResponse);

        void getPatrolPersonListSuccess(List<PatrolPersonResponse> patrolPersonResponseList);

        void changePatrolPersonSuccess();

        void handlePatrolTaskSuccess();
    }
}
