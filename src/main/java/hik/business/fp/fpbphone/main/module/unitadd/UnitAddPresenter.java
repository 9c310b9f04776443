/*
 * Sends the add request through the model and tells the view when the server reports success.
 */
package hik.business.fp.fpbphone.main.module.unitadd;

import hik.business.fp.fpbphone.main.data.bean.request.UnitAddBody;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import javax.inject.Inject;

public class UnitAddPresenter extends BaseMVPDaggerPresenter<IUnitAddContract.IUnitAddModel, IUnitAddContract.IUnitAddView> {

    @Inject
    public UnitAddPresenter(IUnitAddContract.IUnitAddModel m, IUnitAddContract.IUnitAddView v) {
        super(m, v);
    }

    /**
     * 新增区域或单位
     */
    public void addRegionEnterprise(UnitAddBody body) {
        // compatObject unwraps the server response into the emitted object. Only onNext is
        // overridden, so progress display and error handling are left to ProgressObserver, which
        // receives the context and view.
        mModel.addRegionEnterprise(body).compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {
                    @Override
                    public void onNext(Object bean) {
                        // The view may be detached by the time the response arrives, and in that
                        // case the success callback is skipped.
                        if (getView() != null) {
                            getView().addRegionEnterpriseSuccess();
                        }
                    }
                });
    }
}
