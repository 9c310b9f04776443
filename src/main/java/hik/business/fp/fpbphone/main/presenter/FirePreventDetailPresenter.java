/*
 * Loads the detail of one fire prevention unit by id and passes the unwrapped
 * FirePreventDetailResponse to the view's getFirePreventDetailSuccess.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.response.FirePreventDetailResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventDetailContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

/**
 * <pre>
 *    desc   : 防火单位列表详情业务逻辑层
 * </pre>
 */

public class FirePreventDetailPresenter extends BaseMVPDaggerPresenter<IFirePreventDetailContract.IFirePreventDetailModel,
        IFirePreventDetailContract.IFirePreventDetailView> {

    /**
     * Dagger injects the model and view here. The base presenter holds them, and
     * getFirePreventDetail reaches them as mModel and getView().
     */
    @Inject
    public FirePreventDetailPresenter(IFirePreventDetailContract.IFirePreventDetailModel model,
                                 IFirePreventDetailContract.IFirePreventDetailView view) {
        super(model, view);
    }

    /**
     * 防火单位列表详情
     */
    public void getFirePreventDetail(String id) {
        // The id goes to the model unchanged. Failures are handled by an ErrorHandleObserver that
        // gets only the context, and when getView() returns null the result is dropped.
        mModel.getFirePreventDetail(id)
                .compose(RxHttpResponseCompat.<FirePreventDetailResponse>compatResult())
                .subscribe(new ErrorHandleObserver<FirePreventDetailResponse>(mContext) {

                    @Override
                    public void onNext(FirePreventDetailResponse bean) {
                        if (getView() != null) {
                            getView().getFirePreventDetailSuccess(bean);
                        }
                    }
                });
    }

}
