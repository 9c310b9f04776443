/*
 * Fetches one page of maintenance work orders. It packs a status flag and paging values into a
 * MaintenanceListBody, sends it through the injected model, and hands the response to the view.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.MaintenanceListBody;
import hik.business.fp.fpbphone.main.data.bean.response.MaintenanceListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceListContract.IMaintenanceListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceListContract.IMaintenanceListView;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class MaintenanceListPresenter extends BaseMVPDaggerPresenter<IMaintenanceListModel, IMaintenanceListView> {
    @Inject
    public MaintenanceListPresenter(IMaintenanceListModel mModel, IMaintenanceListView mView) {
        super(mModel, mView);
    }

    /**
     * The finish argument is stored as the work order status. index is stored as the page number
     * and pageSize as the page size, all without range checks. Whether pages count from zero or
     * one is up to the caller and the model.
     */
    public void getMaintenanceList(int finish, int index, int pageSize){
        MaintenanceListBody param = new MaintenanceListBody();
        param.setWorkOrderStatus(finish);
        param.setPage(index);
        param.setPageSize(pageSize);
        // The response passes through compatResult() with MaintenanceListResponse as its type. An
        // ErrorHandleObserver built with mContext then receives it.
        mModel.getMaintenanceList(param)
                .compose(RxHttpResponseCompat.<MaintenanceListResponse>compatResult())
                .subscribe(new ErrorHandleObserver<MaintenanceListResponse>(mContext) {
                    @Override
                    public void onNext(MaintenanceListResponse bean) {
                        // A response that arrives after the view has gone, so getView() is null,
                        // is dropped.
                        if(getView() != null){
                            getView().getMaintenanceListSuccess(bean);
                        }
                    }
                });
    }
}
