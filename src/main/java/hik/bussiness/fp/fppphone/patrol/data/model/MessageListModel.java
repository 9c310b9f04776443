/*
 * Implements the model of IMessageListContract with two pass-through calls to the ApiService it
 * was built with: one fetches messages for a MessageListBody, the other handles a patrol task.
 * Neither call changes its input or its output.
 */
package hik.bussiness.fp.fppphone.patrol.data.model;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.HandlePatrolTaskBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.MessageListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.MessageListResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IMessageListContract;

import io.reactivex.Observable;

public class MessageListModel implements IMessageListContract.IMessageListModel {
    private ApiService mApiService;

    public MessageListModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FppBaseBean<MessageListResponse>> getMessageList(MessageListBody body) {
        return mApiService.getMessageList(body);
    }

    @Override
    public Observable<FppBaseBean> handlePatrolTask(HandlePatrolTaskBody body) {
        // Same service method as AllTaskModel and TodayTaskModel use, so a task can be handled
        // from here with the same body type.
        return mApiService.handlePatrolTask(body);
    }
}
