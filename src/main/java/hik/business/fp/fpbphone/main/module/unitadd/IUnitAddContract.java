/*
 * Pairs the view and model for adding a region enterprise: the model turns a request body into an
 * Observable of the base response, and the view is told when the add succeeds.
 */
package hik.business.fp.fpbphone.main.module.unitadd;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.UnitAddBody;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

public interface IUnitAddContract {
    interface IUnitAddView extends IBaseView {
        void addRegionEnterpriseSuccess();
    }

    interface IUnitAddModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean> addRegionEnterprise(UnitAddBody body);
    }

}
