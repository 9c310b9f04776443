/*
 * Fetches a page of monitored equipment for the list view. getMonitorList fills a MonitorListBody
 * from its arguments plus two fixed values and sends it through the model. The result is unwrapped
 * with RxHttpResponseCompat.compatResult and the MonitorListResponse goes to getMonitorListSuccess
 * if a view is present.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.MonitorListBody;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorListContract.IMonitorListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorListContract.IMonitorListView;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import java.util.List;

import javax.inject.Inject;

public class MonitorListPresenter extends
        BaseMVPDaggerPresenter<IMonitorListModel, IMonitorListView> {

    @Inject
    public MonitorListPresenter(IMonitorListModel model,
            IMonitorListView view) {
        super(model, view);
    }

    /**
     * status is an Integer and is forwarded as is, so a null reaches the body unchanged. page and
     * pageSize are also passed through with no offset arithmetic, so page 2 with pageSize 20 is
     * sent as exactly those two numbers.
     */
    public void getMonitorList(List<String> deviceIds, Integer status,
            String regionCode, int page, int pageSize) {

        MonitorListBody monitorListBody = new MonitorListBody();
        // available is always true and includeSubRegion is always 1; neither is a parameter, so
        // every call sends them.
        monitorListBody.setAvailable(true);

        // The deviceIds list is sent as the body's equip types.
        monitorListBody.setEquipTypes(deviceIds);
        monitorListBody.setIncludeSubRegion(1);
        monitorListBody.setMonitorException(status);
        monitorListBody.setRegionIndexCode(regionCode);
        monitorListBody.setPageSize(pageSize);
        monitorListBody.setPage(page);

        mModel.getMonitorList(monitorListBody)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<MonitorListResponse>(mContext) {
                    @Override
                    public void onNext(MonitorListResponse bean) {
                        if (getView() != null) {
                            getView().getMonitorListSuccess(bean);
                        }
                    }
                });
    }
}
