/*
 * Empty contract for the linked-system monitoring screen; view and model add nothing beyond their
 * base interfaces.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

/**
 * @Description: 联动系统监控
 */
public interface ILinkSystemMonitorContract {
    interface ILinkSystemMonitorView extends IBaseView {
    }

    interface ILinkSystemMonitorModel extends IBaseMVPDaggerModel {
    }
}
