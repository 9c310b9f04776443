/*
 * Loads alarm counts. getAlarmCount sends a request with no arguments and passes the returned list
 * of AlarmMsgResponse items to the view, skipping this when the view is gone.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.response.AlarmMsgResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import java.util.List;

import javax.inject.Inject;

public class AlarmPresenter  extends BaseMVPDaggerPresenter<IAlarmContract.IAlarmModel, IAlarmContract.IAlarmView> {

    @Inject
    public AlarmPresenter(IAlarmContract.IAlarmModel iAlarmModel, IAlarmContract.IAlarmView iAlarmView) {
        super(iAlarmModel, iAlarmView);
    }

    public void getAlarmCount() {
        // Only onNext is overridden, so a failed request is handled by ErrorHandleObserver alone
        // and the view is never told.
        mModel.getAlarmCount().compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<AlarmMsgResponse>>(mContext) {
                    @Override
                    public void onNext(List<AlarmMsgResponse> alarmMsgResponses) {
                        if (getView() != null) {
                            getView().getAlarmCountSuccess(alarmMsgResponses);
                        }
                    }
                });
    }


}
