/*
 * Builds a paged request for the fire-safety check send list and asks the injected model for it,
 * then passes the result to the view. The presenter holds no state of its own beyond the model,
 * view and context kept by its base class. Each call to getFirePreventList starts an independent
 * request. A result reaches the view only if a view is still attached when it arrives.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.FirePreventListBody;
import hik.business.fp.fpbphone.main.data.bean.response.FirePreventListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventListContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

/**
 * 消防安全检查发送列表界面-Presenter
 */

public class FirePreventListPresenter extends BaseMVPDaggerPresenter <IFirePreventListContract.IFirePreventListModel, IFirePreventListContract.IFirePreventListView> {

    /**
     * Dagger supplies the model and view; the base class keeps them, and this code reads them back
     * through mModel and getView().
     */
    @Inject
    public FirePreventListPresenter(IFirePreventListContract.IFirePreventListModel model, IFirePreventListContract.IFirePreventListView view) {
        super(model, view);
    }

    /**
     * 获取消防检查发送列表
     *
     * @param checkType 检查类型
     * @param page 列表页数
     * @param pageSize 列表每页数目
     * @param regionIndexCode 父区域编号
     */
    public void getFirePreventList(int checkType, int page, int pageSize, String regionIndexCode) {
        // All four arguments go into the body unchanged; page and pageSize are not checked here,
        // so any range rules are the model's or server's to enforce.
        FirePreventListBody firePreventListBody = new FirePreventListBody();
        firePreventListBody.setCheckType(checkType);
        firePreventListBody.setPageSize(pageSize);
        firePreventListBody.setPage(page);
        firePreventListBody.setRegionIndexCode(regionIndexCode);
        // compatResult turns the model's reply into a bare FirePreventListResponse for onNext;
        // only onNext is overridden, so failures are left to ErrorHandleObserver's own callbacks.
        mModel.getFirePreventList(firePreventListBody)
            .compose(RxHttpResponseCompat.<FirePreventListResponse>compatResult())
            .subscribe(new ErrorHandleObserver<FirePreventListResponse>(mContext) {
                @Override
                public void onNext(FirePreventListResponse firePreventListResponse) {
                    // The view may be detached while the request is in flight, so a late result is
                    // dropped instead of calling a missing view.
                    if (null != getView()) {
                        getView().getFirePreventListSuccess(firePreventListResponse);
                    }
                }
            });
    }

}
