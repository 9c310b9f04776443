/*
 * Empty contract for the electrical monitoring home screen; view and model only inherit their base
 * interfaces.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

/**
 * @Description: 电气监控主页界面
 */
public interface IMonitorContract {
    interface IMonitorView extends IBaseView {
    }

    interface IMonitorModel extends IBaseMVPDaggerModel {
    }
}
