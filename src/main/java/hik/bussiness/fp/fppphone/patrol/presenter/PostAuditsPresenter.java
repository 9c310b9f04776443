/*
 * Loads one page of self-examination records for the post audits screen. changePatrolPerson copies
 * its filters into a PostAuditsListBody and passes it to the model's findSelfExaminePage.
 * RxHttpResponseCompat.compatResult unwraps the reply from its FppBaseBean envelope, and the
 * payload goes to the view's findSelfExaminePageSuccess.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import hik.bussiness.fp.fppphone.common.base.BasePresenter;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.PostAuditsListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PostAuditsResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPostAuditsContract;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import javax.inject.Inject;

public class PostAuditsPresenter
        extends BasePresenter<IPostAuditsContract.IPostAuditsModel, IPostAuditsContract.IPostAuditsView> {

    /**
     * Instantiates a new presenter.
     *
     * @param model the model
     * @param view  the view
     */
    @Inject
    public PostAuditsPresenter(IPostAuditsContract.IPostAuditsModel model, IPostAuditsContract.IPostAuditsView view) {
        super(model, view);
    }

    /**
     * Every argument is boxed and is set on the body without checks, so a null page, size or state
     * is passed through as given. The pagaSize argument becomes the body's pageSize.
     */
    public void changePatrolPerson(String enterpriseId, String examineUserId, Integer page, Integer pagaSize, Integer state) {
        PostAuditsListBody body = new PostAuditsListBody();
        body.setEnterpriseId(enterpriseId);
        body.setExamineUserId(examineUserId);
        body.setPage(page);
        body.setPageSize(pagaSize);
        body.setState(state);

        mModel.findSelfExaminePage(body).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressObserver<PostAuditsResponse>(mContext, getView()) {
                    @Override
                    public void onNext(PostAuditsResponse bean) {
                        if (getView() != null) {
                            getView().findSelfExaminePageSuccess(bean);
                        }
                    }
                });

    }
}
