/*
 * Fetches device statistics for a region and delivers each result to the view. Five independent
 * queries run through the model: an overall summary, per-system status and type breakdowns, and
 * two region-wide lists (own-system and system-status). Each result is unwrapped by
 * RxHttpResponseCompat.compatResult and handed unchanged to a matching view callback from onNext.
 * Every query uses an ErrorHandleObserver built with the context only, and each callback is
 * skipped when getView() returns null. The methods share no state and can be called in any order.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.response.AllByOwnSystemResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AllBySystemStatusResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceStatisticsResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SystemDeviceStatusStatisticsResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SystemDeviceTypeStatisticsResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IDeviceStatisticContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import java.util.List;

import javax.inject.Inject;

public class DeviceStatisticPresenter extends BaseMVPDaggerPresenter<IDeviceStatisticContract.IDeviceStatisticModel, IDeviceStatisticContract.IDeviceStatisticView> {
    @Inject
    public DeviceStatisticPresenter(IDeviceStatisticContract.IDeviceStatisticModel model, IDeviceStatisticContract.IDeviceStatisticView view) {
        super(model, view);
    }

    /**
     * The presenter method is named getDeviceStatistics, while the model and view use the singular
     * getDeviceStatistic naming; the region code is passed through unchecked.
     */
    public void getDeviceStatistics(String regionCode) {
        mModel.getDeviceStatistic(regionCode).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<DeviceStatisticsResponse>(mContext) {
                    @Override
                    public void onNext(DeviceStatisticsResponse bean) {
                        if(getView() != null){
                            getView().getDeviceStatisticSuccess(bean);
                        }
                    }
                });
    }

    /**
     * The status and type breakdowns take the same region and system codes, forwarded in that
     * order. Each returns a list that the view receives as is.
     */
    public void getSystemDeviceStatusStatistics(String regionCode,String systemCode) {
        mModel.getSystemDeviceStatusStatistics(regionCode,systemCode).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<SystemDeviceStatusStatisticsResponse>>(mContext) {
                    @Override
                    public void onNext(List<SystemDeviceStatusStatisticsResponse> bean) {
                        if(getView() != null){
                            getView().getSystemDeviceStatusStatisticsSuccess(bean);
                        }
                    }
                });
    }
    public void getSystemDeviceTypeStatistics(String regionCode,String systemCode) {
        mModel.getSystemDeviceTypeStatistics(regionCode,systemCode).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<SystemDeviceTypeStatisticsResponse>>(mContext) {
                    @Override
                    public void onNext(List<SystemDeviceTypeStatisticsResponse> bean) {
                        if(getView() != null){
                            getView().getSystemDeviceTypeStatisticsSuccess(bean);
                        }
                    }
                });
    }
    /**
     * The two region-wide queries take only the region code; they differ only in which model call
     * and view callback they use.
     */
    public void getAllByOwnSystem(String regionCode) {
        mModel.getAllByOwnSystem(regionCode).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<AllByOwnSystemResponse>>(mContext) {
                    @Override
                    public void onNext(List<AllByOwnSystemResponse> bean) {
                        if (getView() != null) {
                            getView().getAllByOwnSystemSuccess(bean);
                        }
                    }
                });
    }
    public void getAllBySystemStatus(String regionCode) {
        mModel.getAllBySystemStatus(regionCode).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<AllBySystemStatusResponse>>(mContext) {
                    @Override
                    public void onNext(List<AllBySystemStatusResponse> bean) {
                        if (getView() != null) {
                            getView().getAllBySystemStatusSuccess(bean);
                        }
                    }
                });
    }
}
