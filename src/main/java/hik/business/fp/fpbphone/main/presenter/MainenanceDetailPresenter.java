/*
 * Fetches one work order's detail by id from the model and shows it in the view. The reply is
 * composed through RxHttpResponseCompat.compatResult() and subscribed with an ErrorHandleObserver
 * built on mContext. Only onNext is overridden.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.response.MainenanceResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMainenanceDetailContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class MainenanceDetailPresenter extends BaseMVPDaggerPresenter<IMainenanceDetailContract.IMainenanceDetailModel, IMainenanceDetailContract.IMainenanceDetailView> {

    @Inject
    public MainenanceDetailPresenter(IMainenanceDetailContract.IMainenanceDetailModel mainenanceDetailModel, IMainenanceDetailContract.IMainenanceDetailView mainenanceDetailView) {
        super(mainenanceDetailModel, mainenanceDetailView);
    }

    public void workOrderDetail(String id){
        // The id is passed through unchecked. Each call starts its own request, so repeated calls
        // can each deliver a result to the view.
        mModel.workOrderDetail(id).compose(RxHttpResponseCompat.<MainenanceResponse>compatResult())
                .subscribe(new ErrorHandleObserver<MainenanceResponse>(mContext) {
                    @Override
                    public void onNext(MainenanceResponse bean) {
                        // Delivery is skipped when the view is null.
                        if (getView() != null) {
                            getView().workOrderDetailSuccess(bean);
                        }
                    }
                });
    }
}
