/*
 * Presenter for the patrol point viewing screen. It only binds its model and view through
 * BasePresenter and issues no requests of its own.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import hik.bussiness.fp.fppphone.common.base.BasePresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolPointContract;

import javax.inject.Inject;

/**
 * 巡更点查看
 */
public class PatrolPointPresenter extends
        BasePresenter<IPatrolPointContract.IMainModel, IPatrolPointContract.IMainView>{
    @Inject
    public PatrolPointPresenter(IPatrolPointContract.IMainModel model, IPatrolPointContract.IMainView view) {
        super(model, view);
    }
}
