/*
 * Serves a fire task list screen with two independent requests: a paged task list and a permission
 * query. Each takes an observable from the injected model and passes it through
 * RxHttpResponseCompat.compatResult(). It then subscribes with an ErrorHandleObserver built from
 * mContext, which hands the typed result to the matching view callback. Neither call depends on
 * the other, and no state is kept between them.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.ListBody;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.PermissionResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskListContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class FireTaskListPresenter extends BaseMVPDaggerPresenter<IFireTaskListContract.IFireTaskListModel, IFireTaskListContract.IFireTaskListView> {

    @Inject
    public FireTaskListPresenter(IFireTaskListContract.IFireTaskListModel model, IFireTaskListContract.IFireTaskListView view) {
        super(model, view);
    }

    /**
     * page and pageSize are copied into the ListBody without any range check, so zero or negative
     * values are sent as given.
     */
    public void getFireTaskList(int page, int pageSize) {
        ListBody body = new ListBody();
        body.setPageSize(pageSize);
        body.setPage(page);
        mModel.getFireTaskList(body)
                .compose(RxHttpResponseCompat.<FireTaskListResponse>compatResult())
                .subscribe(new ErrorHandleObserver<FireTaskListResponse>(mContext) {
                    @Override
                    public void onNext(FireTaskListResponse bean) {
                        if (getView() != null) {
                            getView().getFireTaskListSuccess(bean);
                        }
                    }
                });
    }

    /**
     * Takes no arguments; the PermissionResponse reaches getPermissionSuccess only while a view is
     * still attached when the reply arrives.
     */
    public void getPermission() {
        mModel.getPermission()
                .compose(RxHttpResponseCompat.<PermissionResponse>compatResult())
                .subscribe(new ErrorHandleObserver<PermissionResponse>(mContext) {
                    @Override
                    public void onNext(PermissionResponse bean) {
                        if (getView() != null) {
                            getView().getPermissionSuccess(bean);
                        }
                    }
                });
    }
}
