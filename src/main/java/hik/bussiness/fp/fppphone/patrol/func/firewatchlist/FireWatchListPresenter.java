/*
 * Builds a paged inspection-task query from enterprise, user, task state and paging values, and
 * sends it through the model. Each response is unwrapped from the common result bean and handed to
 * the view. The model and view come from the Dagger-built constructor. Progress display and error
 * handling are left to ProgressObserver, which receives the context and view.
 */
package hik.bussiness.fp.fppphone.patrol.func.firewatchlist;

import hik.bussiness.fp.fppphone.patrol.data.bean.request.FireWatchListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.FireWatchListResponse;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import javax.inject.Inject;

public class FireWatchListPresenter extends BaseMVPDaggerPresenter<IFireWatchListContract.IFireWatchListModel, IFireWatchListContract.IFireWatchListView> {

    @Inject
    public FireWatchListPresenter(IFireWatchListContract.IFireWatchListModel model, IFireWatchListContract.IFireWatchListView view) {
        super(model, view);
    }

    public void getFireWatchList(String entId, String userId, int state, int page, int pageSize){
        FireWatchListBody body = new FireWatchListBody();
        // Admin is always set to 1, whatever the caller passes.
        body.setAdmin(1);
        body.setEnterpriseId(entId);
        body.setInspectionUserId(userId);
        body.setTaskState(state);
        body.setPage(page);
        body.setPageSize(pageSize);
        // compatResult turns the Observable of FppBaseBean<FireWatchListResponse> into an
        // Observable of FireWatchListResponse, so onNext receives the bare response.
        mModel.findInspectionTaskPage(body).compose(RxHttpResponseCompat.<FireWatchListResponse>compatResult())
                .subscribe(new ProgressObserver<FireWatchListResponse>(mContext, getView()) {
                    @Override
                    public void onNext(FireWatchListResponse response) {
                        // The view can be gone by the time the response arrives, so a null view
                        // drops the result instead of throwing.
                        if (FireWatchListPresenter.this.getView() != null) {
                            FireWatchListPresenter.this.getView().findInspectionTaskPageSuccess(response);
                        }
                    }
                });
    }
}
