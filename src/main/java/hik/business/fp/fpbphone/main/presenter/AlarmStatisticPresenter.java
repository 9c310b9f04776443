/*
 * Loads alarm statistics for the region currently selected in the shared SelectRegionManager
 * singleton. Both methods read the region code at call time, pair it with a range type in an
 * AlarmStatisticBody, and deliver the returned list through separate view callbacks. Because the
 * region is read on each call, a change of selection affects only later requests, not one already
 * sent.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.AlarmStatisticBody;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmStatisticSystemResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmStatisticTrendResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmStatisticContract;
import hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import java.util.List;

import javax.inject.Inject;

public class AlarmStatisticPresenter extends BaseMVPDaggerPresenter<IAlarmStatisticContract.IAlarmStatisticModel, IAlarmStatisticContract.IAlarmStatisticView> {

    @Inject
    public AlarmStatisticPresenter(IAlarmStatisticContract.IAlarmStatisticModel iAlarmDetailModel, IAlarmStatisticContract
            .IAlarmStatisticView iAlarmStatisticView) {
        super(iAlarmDetailModel, iAlarmStatisticView);
    }

    /**
     * rangType is passed through unchanged as the range type; this presenter does not check or
     * convert it.
     */
    public void getAlarmStatisticsTrend(int rangType) {
        AlarmStatisticBody body = new AlarmStatisticBody();
        body.setRegionIndexCode(SelectRegionManager.getInstance().getRegionIndexCode());
        body.setRangeType(rangType);
        mModel.getAlarmStatisticsTrend(body).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<AlarmStatisticTrendResponse>>(mContext) {
                    @Override
                    public void onNext(List<AlarmStatisticTrendResponse> alarmStatisticTrendResponses) {
                        if (getView() != null) {
                            getView().getAlarmStatisticsTrendSuccess(alarmStatisticTrendResponses);
                        }

                    }
                });

    }

    /**
     * Builds the same request shape as getAlarmStatisticsTrend but sends it to a different model
     * call. Each result goes to its own view method, so both may be requested together without one
     * overwriting the other.
     */
    public void getAlarmStatisticsSystem(int rangeType) {
        AlarmStatisticBody body = new AlarmStatisticBody();
        body.setRegionIndexCode(SelectRegionManager.getInstance().getRegionIndexCode());
        body.setRangeType(rangeType);
        mModel.getAlarmStatisticsSystem(body).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<AlarmStatisticSystemResponse>>(mContext) {
                    @Override
                    public void onNext(List<AlarmStatisticSystemResponse> alarmStatisticSystemResponses) {
                        if (getView() != null) {
                            getView().getAlarmStatisticsSystemSuccess(alarmStatisticSystemResponses);
                        }
                    }
                });
    }


}
