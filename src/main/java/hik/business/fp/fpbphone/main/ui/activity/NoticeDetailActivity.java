/*
 * Shows one notice's details. The notice id comes from the launch bundle, and the presenter
 * arrives through the Dagger component. init binds the views and then asks the presenter for the
 * detail. The presenter answers through getNoticeDetailSuccess, which fills the title, publish
 * time and content views.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.NoticeDetailResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerNoticeDetailComponent;
import hik.business.fp.fpbphone.main.di.module.NoticeDetailModule;
import hik.business.fp.fpbphone.main.presenter.NoticeDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeDetailContract;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.ViewUtil;

/**
 * @Description：通知详情
 */
public class NoticeDetailActivity extends BaseMVPDaggerActivity<NoticeDetailPresenter> implements INoticeDetailContract.INoticeDetailView {


    TextView mTvName1;
    TextView mTvContent1;
    TextView mTvName2;
    TextView mTvContent2;
    TextView mTvContent;
    private String mId;
    /**
     * Bundle key for the notice id; NoticeListActivity stores the tapped row's notice id under
     * this key before opening this screen.
     */
    public static String INTENT_ID = "intent_id";

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module takes this activity as the view, and inject fills mPresenter through the
        // members injector; init dereferences mPresenter, so this injection must already have
        // happened.
        DaggerNoticeDetailComponent.builder().appComponent(appComponent).noticeDetailModule(new NoticeDetailModule(this)).build().inject(this);
    }

    @Override
    public void initParms(Bundle params) {
        super.initParms(params);
        // With no bundle, mId stays null and that null is passed unchanged to the presenter's
        // request.
        if (params != null) {
            mId = params.getString(INTENT_ID);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_notice_detail;
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_notice_detail_title_info)));
        initView();
        // The request is asynchronous; its result comes back later through getNoticeDetailSuccess,
        // not as a return value.
        mPresenter.getNoticeDetail(mId);
    }

    private void initView() {
        mTvName1 = ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_name1);
        mTvContent1 = ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content1);
        mTvName2 = ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_name2);
        mTvContent2 = ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content2);
        mTvContent = ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content);
    }

    @Override
    public void getNoticeDetailSuccess(NoticeDetailResponse bean) {
        // Values go into the content views beside the first and second name views; the name views
        // themselves are not written here.
        mTvContent1.setText(bean.getTitle());
        mTvContent2.setText(bean.getPublishTime());
        mTvContent.setText(bean.getContent());
    }
}
