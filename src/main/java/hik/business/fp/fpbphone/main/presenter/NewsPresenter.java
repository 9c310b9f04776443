/*
 * Fetches a page of recent alarms for the news view. getNewAlarmList puts page and pageSize into a
 * DeviceAddListBody and sends it through the model. The result is unwrapped with
 * RxHttpResponseCompat.compatResult and the LastAlarmResponse goes to getAlarmListSuccess when a
 * view is present.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.DeviceAddListBody;
import hik.business.fp.fpbphone.main.data.bean.response.LastAlarmResponse;
import hik.business.fp.fpbphone.main.presenter.contract.INewsContract.INewsModel;
import hik.business.fp.fpbphone.main.presenter.contract.INewsContract.INewsView;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class NewsPresenter extends BaseMVPDaggerPresenter<INewsModel, INewsView> {
    @Inject
    public NewsPresenter(INewsModel model,
            INewsView view) {
        super(model, view);
    }

    public void getNewAlarmList(int page, int pageSize) {
        // Only the two paging values are set on this body, so its other fields keep whatever
        // defaults the class gives them.
        DeviceAddListBody deviceAddListBody = new DeviceAddListBody();
        deviceAddListBody.setPage(page);
        deviceAddListBody.setPageSize(pageSize);
        mModel.getNewAlarmList(deviceAddListBody)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<LastAlarmResponse>(mContext) {
                    @Override
                    public void onNext(LastAlarmResponse bean) {
                        // A null view means the alarm page is discarded.
                        if (getView() != null) {
                            getView().getAlarmListSuccess(bean);
                        }
                    }
                });
    }
}
