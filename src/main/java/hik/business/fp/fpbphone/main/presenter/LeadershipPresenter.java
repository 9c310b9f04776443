/*
 * Requests paged leadership and enterprise lists for a region and passes each reply to the view.
 * Both methods build a fresh LeadershipListBody from the caller's region code, page and page size,
 * and send it through the model. They compose the reply with RxHttpResponseCompat.compatResult()
 * and deliver it only while getView() is non-null.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.LeadershipListBody;
import hik.business.fp.fpbphone.main.data.bean.response.LeadershipListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.ILeadershipContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class LeadershipPresenter extends BaseMVPDaggerPresenter<ILeadershipContract.ILeadershipModel, ILeadershipContract.ILeadershipView> {

    @Inject
    public LeadershipPresenter(ILeadershipContract.ILeadershipModel leadershipModel, ILeadershipContract.ILeadershipView leadershipView) {
        super(leadershipModel, leadershipView);
    }

    public void getLeadershipList(String regionIndexCode, int page, int pageSize){
        // Each call gets its own body, so two requests never share one request object. page and
        // pageSize are copied as given, with no range check here.
        LeadershipListBody body = new LeadershipListBody();
        body.setRegionIndexCode(regionIndexCode);
        body.setPageSize(pageSize);
        body.setPage(page);
        mModel.getLeadershipList(body).compose(RxHttpResponseCompat.<LeadershipListResponse>compatResult())
                .subscribe(new ErrorHandleObserver<LeadershipListResponse>(mContext) {
                    @Override
                    public void onNext(LeadershipListResponse bean) {
                        // If the view is already gone, the reply is dropped.
                        if (getView() != null) {
                            getView().getLeadershipListSuccess(bean);
                        }
                    }
                });
    }

    public void getEnterpriseList(String regionIndexCode, int page, int pageSize){
        LeadershipListBody body = new LeadershipListBody();
        body.setRegionIndexCode(regionIndexCode);
        body.setPageSize(pageSize);
        body.setPage(page);
        // Uses the same body and response types as the leadership list. Only the model call and
        // the view callback differ.
        mModel.getEnterpriseList(body).compose(RxHttpResponseCompat.<LeadershipListResponse>compatResult())
                .subscribe(new ErrorHandleObserver<LeadershipListResponse>(mContext) {
                    @Override
                    public void onNext(LeadershipListResponse bean) {
                        if (getView() != null) {
                            getView().getEnterpriseListSuccess(bean);
                        }
                    }
                });
    }
}
