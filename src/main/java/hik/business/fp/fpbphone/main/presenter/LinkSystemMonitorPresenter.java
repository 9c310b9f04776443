/*
 * Joins a link-system monitor model and view into the base presenter and declares no requests of
 * its own.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.presenter.contract.ILinkSystemMonitorContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;

import javax.inject.Inject;

public class LinkSystemMonitorPresenter extends BaseMVPDaggerPresenter<ILinkSystemMonitorContract.ILinkSystemMonitorModel, ILinkSystemMonitorContract.ILinkSystemMonitorView> {

    @Inject
    public LinkSystemMonitorPresenter(ILinkSystemMonitorContract.ILinkSystemMonitorModel linkSystemMonitorModel, ILinkSystemMonitorContract.ILinkSystemMonitorView linkSystemMonitorView) {
        super(linkSystemMonitorModel, linkSystemMonitorView);
    }
}
