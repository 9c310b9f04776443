/*
 * Shows the details of one duty record. initParms reads the record id from the launch bundle. init
 * then sets the toolbar, looks up the status views, asks the presenter for the detail and wires
 * the phone-number tap. The presenter answers through getDutyDetailSuccess, which fills in the
 * texts, colours the four status dots and shows up to three images in each of two picture rows.
 * mPhone is shared between that result handler and the tap handler.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.R2;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.common.util.RxViewClicksUtil;
import hik.business.fp.fpbphone.main.data.bean.response.DutyDetailResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerDutyDetailComponent;
import hik.business.fp.fpbphone.main.di.module.DutyDetailModule;
import hik.business.fp.fpbphone.main.presenter.DutyDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyDetailContract;
import hik.common.fp.basekit.customview.PictureActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.ViewUtil;

import io.reactivex.functions.Consumer;

public class DutyDetailActivity extends BaseMVPDaggerActivity<DutyDetailPresenter>
    implements IDutyDetailContract.IDutyDetailView {
    /**
     * Bundle key under which callers pass the duty record id; initParms reads the id with it.
     */
    public static String INTENT_ID = "intent_id";

    @BindView(R2.id.fp_fpbphone_tv_content1) TextView mTvContent1;
    @BindView(R2.id.fp_fpbphone_tv_content2) TextView mTvContent2;
    @BindView(R2.id.fp_fpbphone_tv_content3) TextView mTvContent3;
    @BindView(R2.id.fp_fpbphone_rl_info) RelativeLayout mRlInfo;

    /**
     * These views are looked up by id in initView rather than bound by annotation, so they stay
     * null until init has run.
     */
    TextView mTv1;
    TextView mTv2;
    TextView mTv3;
    TextView mTv4;
    LinearLayout mLlImage1;
    LinearLayout mLlImage2;
    /**
     * Stays null if the bundle or the key is missing, and is passed to the presenter as it is.
     */
    private String mId;
    /**
     * Written by getDutyDetailSuccess and read by the tap handler; it stays null until a result
     * arrives, so earlier taps do nothing.
     */
    private String mPhone;

    /**
     * Builds the component from the app component and a module wrapping this view, then injects,
     * which fills mPresenter before init uses it.
     */
    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerDutyDetailComponent.builder().appComponent(appComponent)
            .dutyDetailModule(new DutyDetailModule(this)).build().inject(this);
    }

    @Override public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            mId = parms.getString(INTENT_ID);
        }
    }

    @Override protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_duty_detail;
    }

    /**
     * initView runs before the request because the result handler writes to mTv1 to mTv4 and to
     * the two image rows that it looks up.
     */
    @Override protected void init() {
        setToolBar(new ToolBarOption().setTitle(
            getString(R.string.fp_fpbphone_dutydetail_title)
        ));
        initView();
        mPresenter.getDutyDetail(mId);
        initClick();
    }

    private void initClick() {
        // Tapping the phone number opens the dialer
        RxViewClicksUtil.getInstance().click(mTvContent2, new Consumer() {
            @Override public void accept(Object o) throws Exception {
                // An empty or missing phone number means the tap is ignored.
                if (!TextUtils.isEmpty(mPhone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + mPhone);
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });
    }

    private void initView() {
        mTv1 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_status1);
        mTv2 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_status2);
        mTv3 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_status3);
        mTv4 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_status4);
        mLlImage1 = (LinearLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_ll_images1);
        mLlImage2 = (LinearLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_ll_images2);
    }

    /**
     * A null result leaves the screen as it was.
     */
    @Override public void getDutyDetailSuccess(final DutyDetailResponse bean) {
        if (bean == null) {
            return;
        }
        mTvContent1.setText(getShowName(bean));
        mPhone = bean.getPhone();
        mTvContent2.setText(mPhone);
        mTvContent3.setText(bean.getEnterpriseName());
        // The dots below reuse the same status values for their colours, except the third dot: an
        // alarm record of 1 becomes colour code 2, and any other value becomes 1.
        mTv1.setText(DisplayUtil.getDutySystemStatus(this, bean.getRunStatus()));
        mTv2.setText(DisplayUtil.getDutyLinkageStatus(this, bean.getLinkageStatus()));
        mTv3.setText(DisplayUtil.getDutyAlarmStatus(this, bean.getAlarmRecord()));
        mTv4.setText(DisplayUtil.getDutyFaultStatus(this, bean.getRunRecord()));

        ((TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_point1)).setTextColor(
            ContextCompat.getColor(this, DisplayUtil.getDutyStatusColor(bean.getRunStatus())));
        ((TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_point2)).setTextColor(
            ContextCompat.getColor(this, DisplayUtil.getDutyStatusColor(bean.getLinkageStatus())));
        ((TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_point3)).setTextColor(
            ContextCompat.getColor(this,
                DisplayUtil.getDutyStatusColor(bean.getAlarmRecord() == 1 ? 2 : 1)));
        ((TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_point4)).setTextColor(
            ContextCompat.getColor(this, DisplayUtil.getDutyStatusColor(bean.getRunRecord())));

        // A null or empty list leaves this row as the layout set it. Otherwise children 0 to 2 of
        // mLlImage1 are used as ImageViews, so the layout must hold at least three of them in
        // order. With 5 files, min(3, 5) = 3 images show; with 2 files, only children 0 and 1 are
        // shown.
        if (bean.getRemoteFiles() != null && bean.getRemoteFiles().size() != 0) {
            mLlImage1.setVisibility(View.VISIBLE);
            for (int i = 0; i < Math.min(3, bean.getRemoteFiles().size()); i++) {
                ImageView view = (ImageView) mLlImage1.getChildAt(i);
                view.setVisibility(View.VISIBLE);
                // The path and the view are captured by the listener, so a tap opens
                // PictureActivity on that exact image.
                final String path = bean.getRemoteFiles().get(i);
                Glide.with(this).load(path).into(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        PictureActivity.start(DutyDetailActivity.this, view, path, "");
                    }
                });
            }
        }
        // The same three-image rule applies to the host files in the second row.
        if (bean.getHostFiles() != null && bean.getHostFiles().size() != 0) {
            mLlImage2.setVisibility(View.VISIBLE);
            for (int i = 0; i < Math.min(3, bean.getHostFiles().size()); i++) {
                ImageView view = (ImageView) mLlImage2.getChildAt(i);
                view.setVisibility(View.VISIBLE);
                final String path = bean.getHostFiles().get(i);
                Glide.with(this).load(path).into(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        PictureActivity.start(DutyDetailActivity.this, view, path, "");
                    }
                });
            }
        }
    }

    /**
     * An id of 7 with name X gives "7(X)". A null or empty name gives only the id.
     */
    private String getShowName(DutyDetailResponse bean) {
        if (TextUtils.isEmpty(bean.getDutyPersonName())) {
            return bean.getDutyPersonId();
        } else {
            return bean.getDutyPersonId() + "(" + bean.getDutyPersonName() + ")";
        }
    }
}
