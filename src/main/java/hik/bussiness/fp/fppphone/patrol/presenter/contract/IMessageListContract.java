/*
 * Declares the model and view for the message list. The model loads a page of messages from a
 * MessageListBody and can also update a task's status through a HandlePatrolTaskBody. The view
 * gets the unwrapped MessageListResponse, or a plain success signal after a status update.
 */
package hik.bussiness.fp.fppphone.patrol.presenter.contract;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.HandlePatrolTaskBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.MessageListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.MessageListResponse;
import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.Observable;

public interface IMessageListContract {
    interface IMessageListModel extends IBaseModel {
        Observable<FppBaseBean<MessageListResponse>> getMessageList(MessageListBody body);

        Observable<FppBaseBean> handlePatrolTask(HandlePatrolTaskBody body);
    }

    interface IMessageListView extends IBaseView {
        void getMessageListSuccess(MessageListResponse bean);

        void handlePatrolTaskSuccess();
    }

}
