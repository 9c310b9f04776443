/*
 * Loads file lists and a rule/duty file from the model and passes each successful result to the
 * matching view callback. getLeadershipFile and getEnterpriseFiles take a list of file ids and
 * both return a List<FilesResponse>. getRuleDutyFile takes a single id and returns a
 * RuleDutyFileResponse. Each request is composed through RxHttpResponseCompat.compatResult() and
 * subscribed with an ErrorHandleObserver that overrides only onNext, which leaves error handling
 * to that observer.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.response.FilesResponse;
import hik.business.fp.fpbphone.main.data.bean.response.RuleDutyFileResponse;
import hik.business.fp.fpbphone.main.presenter.contract.ILeadershipFileContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import java.util.List;

import javax.inject.Inject;

public class LeadershipFilePresenter extends BaseMVPDaggerPresenter<ILeadershipFileContract.ILeadershipFileModel, ILeadershipFileContract.ILeadershipFileView> {

    @Inject
    public LeadershipFilePresenter(ILeadershipFileContract.ILeadershipFileModel leadershipFileModel, ILeadershipFileContract.ILeadershipFileView leadershipFileView) {
        super(leadershipFileModel, leadershipFileView);
    }

    public void getLeadershipFile(List<String> fileIds){
        // The id list goes to the model as given. This method adds no check for a null or empty
        // list.
        mModel.getLeadershipFiles(fileIds).compose(RxHttpResponseCompat.<List<FilesResponse>>compatResult())
                .subscribe(new ErrorHandleObserver<List<FilesResponse>>(mContext) {
                    @Override
                    public void onNext(List<FilesResponse> bean) {
                        // If the view is null, nothing is shown and the loaded list is discarded.
                        if (getView() != null) {
                            getView().getLeadershipFilesSuccess(bean);
                        }
                    }
                });
    }

    public void getEnterpriseFiles(List<String> fileIds){
        // Follows the same flow as getLeadershipFile but uses the model's enterprise call and the
        // view's enterprise callback.
        mModel.getEnterpriseFiles(fileIds).compose(RxHttpResponseCompat.<List<FilesResponse>>compatResult())
                .subscribe(new ErrorHandleObserver<List<FilesResponse>>(mContext) {
                    @Override
                    public void onNext(List<FilesResponse> bean) {
                        if (getView() != null) {
                            getView().getEnterpriseFilesSuccess(bean);
                        }
                    }
                });
    }

    public void getRuleDutyFile(String id){
        // Takes a single id rather than a list and delivers one RuleDutyFileResponse instead of a
        // list of files.
        mModel.getRuleDutyFile(id).compose(RxHttpResponseCompat.<RuleDutyFileResponse>compatResult())
                .subscribe(new ErrorHandleObserver<RuleDutyFileResponse>(mContext) {
                    @Override
                    public void onNext(RuleDutyFileResponse bean) {
                        if (getView() != null) {
                            getView().getRuleDutyFileSuccess(bean);
                        }
                    }
                });
    }
}
