/*
 * Wires an IMonitorModel and an IMonitorView into the base presenter through an injected
 * constructor and adds no requests or view callbacks of its own.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.presenter.contract.IMonitorContract.IMonitorModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorContract.IMonitorView;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;

import javax.inject.Inject;

public class MonitorPresenter extends
        BaseMVPDaggerPresenter<IMonitorModel, IMonitorView> {
    @Inject
    public MonitorPresenter(IMonitorModel model,
            IMonitorView view) {
        super(model, view);
    }
}
