/*
 * Implements the feedback model of IFeedbackContract with one call, submitFeedback, which passes
 * the FeedbackBody to the ApiService held since construction and returns its Observable as is,
 * leaving subscription and error handling to the caller.
 */
package hik.bussiness.fp.fppphone.patrol.data.model;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.FeedbackBody;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IFeedbackContract;

import io.reactivex.Observable;

public class FeedbackModel implements IFeedbackContract.IFeedbackModel {

    private ApiService mApiService;

    public FeedbackModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FppBaseBean> submitFeedback(FeedbackBody body) {
        return mApiService.submitFeedback(body);
    }
}
