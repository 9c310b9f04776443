/*
 * Loads one inspection record and hands it to the view. findSelfExamineDetail asks the model for
 * the record, unwraps the FppBaseBean through RxHttpResponseCompat.compatResult, and subscribes
 * with a ProgressObserver built from the presenter's context and view. onNext then forwards the
 * response.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspectdetail;

import hik.bussiness.fp.fppphone.patrol.data.bean.response.PostInspectResponse;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import javax.inject.Inject;

public class PostInspectDetaiPresenter extends BaseMVPDaggerPresenter<
        IPostInspectDetaiContract.IPostInspectDetailModel,
        IPostInspectDetaiContract.IPostInspectDetailView> {

    @Inject
    public PostInspectDetaiPresenter(IPostInspectDetaiContract.IPostInspectDetailModel model,
                                     IPostInspectDetaiContract.IPostInspectDetailView view) {
        super(model, view);
    }

    public void findSelfExamineDetail(String id) {
        mModel.findSelfExamineDetail(id).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressObserver<PostInspectResponse>(mContext, getView()) {
                    @Override
                    public void onNext(PostInspectResponse response) {
                        // getView() is read again when the response arrives; if it is null at that
                        // point, the result is dropped without error.
                        if (PostInspectDetaiPresenter.this.getView() != null) {
                            PostInspectDetaiPresenter.this.getView().findSelfExamineDetailSuccess(response);
                        }
                    }
                });
    }
}
