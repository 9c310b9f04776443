/*
 * Sends a new notice for a list of regions. addNotice fills a NoticeAddBody with region codes,
 * title and content and posts it through the model. The stream goes through
 * RxHttpResponseCompat.compatObject rather than compatResult, and the observer is typed to Object.
 * On success the view's addNoticeSuccess is called with no arguments.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.NoticeAddBody;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeAddContract.INoticeAddModel;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeAddContract.INoticeAddView;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import java.util.List;

import javax.inject.Inject;

public class NoticeAddPresenter extends
        BaseMVPDaggerPresenter<INoticeAddModel, INoticeAddView> {
    @Inject
    public NoticeAddPresenter(INoticeAddModel model,
            INoticeAddView view) {
        super(model, view);
    }

    /**
     * The arguments go into the body unchecked, so an empty region list or a blank title is passed
     * on as given.
     */
    public void addNotice(List<String> regionCodes, String noticeTitle, String noticeContent) {
        NoticeAddBody noticeAddBody = new NoticeAddBody();
        noticeAddBody.setRegionIndexCodes(regionCodes);
        noticeAddBody.setTitle(noticeTitle);
        noticeAddBody.setContent(noticeContent);
        mModel.addNotice(noticeAddBody).compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ErrorHandleObserver<Object>(mContext) {
                    @Override
                    public void onNext(Object bean) {
                        if (getView() != null) {
                            getView().addNoticeSuccess();
                        }
                    }
                });
    }
}
