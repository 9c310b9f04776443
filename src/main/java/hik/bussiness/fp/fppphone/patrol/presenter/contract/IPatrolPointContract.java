/*
 * Declares empty model and view types so that PatrolPointPresenter can be injected.
 */
package hik.bussiness.fp.fppphone.patrol.presenter.contract;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.common.fp.basekit.base.IBaseView;

public interface IPatrolPointContract {

    interface IMainModel extends IBaseModel {

    }

    interface IMainView extends IBaseView {

    }
}
