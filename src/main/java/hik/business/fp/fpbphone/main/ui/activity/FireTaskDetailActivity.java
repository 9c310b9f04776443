/*
 * Fire task detail screen whose content depends on the mode passed in the launch bundle. initView
 * hides sections and asks the presenter for the brigade task detail, the enterprise task detail,
 * the enterprise's implementation report, or the last two together. Each success callback fills
 * only its own views, so when two requests run their replies may arrive in either order. The
 * brigade and enterprise detail callbacks reuse the same four label rows, with different titles in
 * rows three and four. The unit row stays visible only in brigade mode and opens
 * FireTaskEntListActivity for the same task id.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskBrigadeDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskEntDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.ImplementResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerFireTaskDetailComponent;
import hik.business.fp.fpbphone.main.di.module.FireTaskDetailModule;
import hik.business.fp.fpbphone.main.presenter.FireTaskDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskDetailContract;
import hik.common.fp.basekit.customview.PictureActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * description：消防任务详情页面
 */
public class FireTaskDetailActivity extends BaseMVPDaggerActivity<FireTaskDetailPresenter> implements IFireTaskDetailContract.IFireTaskDetailView {

    /**
     * Bundle key for the mode: 0 is brigade detail, 1 enterprise detail, 2 enterprise detail with
     * implementation, and any other value implementation only.
     */
    public static String INTENT_MODE = "intent_mode";
    /**
     * Bundle key for the task id, which is passed to every presenter request and to
     * FireTaskEntListActivity.
     */
    public static String INTENT_ID = "intent_id";

    TextView mTvImplement;
    TextView mTvImplementContent;
    LinearLayout mLlImplement;
    TextView mTvInfo;
    TextView mTvName1;
    TextView mTvContent1;
    TextView mTvName2;
    TextView mTvContent2;
    TextView mTvName3;
    TextView mTvContent3;
    TextView mTvName4;
    TextView mTvContent4;
    RelativeLayout mRlInfo;
    TextView mTvContent;
    LinearLayout mLlContent;
    LinearLayout mLlImages;
    FrameLayout mFlUnit;
    TextView mTvUnit;




    /**
     * Starts at 0, so a missing bundle or a missing mode key gives the brigade view.
     */
    private int mMode = 0;
    private String mId;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerFireTaskDetailComponent
                .builder()
                .appComponent(appComponent)
                .fireTaskDetailModule(new FireTaskDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            mMode = parms.getInt(INTENT_MODE);
            mId = parms.getString(INTENT_ID);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_firetask_detail;
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle("消防任务详情"));
        initView();
        initListener();
    }

    private void initView() {
        mTvImplement = (TextView) ViewUtil.findViewById(this,R.id.fp_fpbphone_tv_implement);
        mTvImplementContent = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_implement_content);

        mTvInfo = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_info);
        mTvName1 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_name1);
        mTvContent1 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content1);
        mTvName2 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_name2);
        mTvContent2 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content2);
        mTvName3 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_name3);
        mTvContent3 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content3);
        mTvName4 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_name4);
        mTvContent4 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content4);
        mTvContent = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content);
        mLlImages = (LinearLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_ll_images);
        mLlImplement = (LinearLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_ll_implement);
        mRlInfo = (RelativeLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_rl_info);
        mLlContent = (LinearLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_ll_content);
        mFlUnit = (FrameLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_fl_unit);
        mTvUnit = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_unit_finifsh);


        // Visibility is set here once; later the callbacks change the visibility only of the image
        // row and its pictures.
        if (mMode == 0) {
            //大队消防任务详情
            mLlImplement.setVisibility(View.GONE);
            mPresenter.getBrigadeFireTaskDetail(mId);
        } else if (mMode == 1) {
            //企业消防任务详情
            mLlImplement.setVisibility(View.GONE);
            mFlUnit.setVisibility(View.GONE);
            mPresenter.getEntFireTaskDetail(mId);
        } else if (mMode == 2) {
            //企业消防任务详情及执行情况
            mFlUnit.setVisibility(View.GONE);
            mPresenter.getEntTaskImplement(mId);
            mPresenter.getEntFireTaskDetail(mId);
        }else {
            //仅显示执行情况
            mTvImplement.setVisibility(View.GONE);
            mFlUnit.setVisibility(View.GONE);
            mRlInfo.setVisibility(View.GONE);
            mLlContent.setVisibility(View.GONE);
            // In this mode only the implementation report is requested, because the heading, task
            // info, content and unit row were hidden above.
            mPresenter.getEntTaskImplement(mId);
        }

    }

    private void initListener() {
        // The listener is set in every mode, but the row can be tapped only in mode 0, the only
        // mode where it stays visible.
        mFlUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString(FireTaskEntListActivity.INTENT_ID, mId);
                JumpUtil.overlay(FireTaskDetailActivity.this, FireTaskEntListActivity.class, b);
            }
        });
    }

    @Override
    public void getBrigadeFireTaskDetailSuccess(FireTaskBrigadeDetailResponse data) {
        // Brigade titles: row three holds completed units and row four the task state. For
        // example, 3 of 10 units done shows 3/10 in row three and in the unit row.
        mTvName3.setText(R.string.fp_fpbphone_firetask_unit_finish);
        mTvName4.setText(R.string.fp_fpbphone_firetask_state);
        mTvContent1.setText(data.getTaskName());
        mTvContent2.setText(String.format("%s~%s", data.getTaskStartTime(), data.getTaskEndTime()));
        mTvContent3.setText(String.format("%s/%s", data.getImpleEntNumber(), data.getTotalEntNumber()));
        mTvContent4.setText(DisplayUtil.getFireTaskStatus(this, data.getTaskState()));
        mTvContent.setText(data.getTaskContent());
        mTvUnit.setText(String.format("%s/%s", data.getImpleEntNumber(), data.getTotalEntNumber()));
    }

    @Override
    public void getEntTaskImplementSuccess(ImplementResponse bean) {
        try {
            // Details arrive URL-encoded and are decoded as UTF-8. A malformed escape throws
            // IllegalArgumentException, which is caught; the text is then left unset, while the
            // images are still shown.
            mTvImplementContent.setText(URLDecoder.decode(bean.getDetails(), "utf-8"));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (bean.getPicPaths() != null && bean.getPicPaths().size() != 0) {
            mLlImages.setVisibility(View.VISIBLE);
            // At most three pictures are shown, filling the first children of mLlImages in order,
            // so the layout must hold at least as many ImageViews as pictures shown. For example,
            // five paths fill the first three views and the rest are ignored.
            for (int i = 0; i < Math.min(3, bean.getPicPaths().size()); i++) {
                ImageView iv = (ImageView)mLlImages.getChildAt(i);
                iv.setVisibility(View.VISIBLE);
                String path = bean.getPicPaths().get(i);
                Glide.with(this).load(path).into(iv);
                // Each listener captures its own view and path from this iteration, so a tapped
                // picture opens in PictureActivity with its own path.
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureActivity.start(FireTaskDetailActivity.this, iv, path, "");
                    }
                });
            }
        }
    }

    @Override
    public void getEntFireTaskDetailSuccess(FireTaskEntDetailResponse data) {
        // Enterprise titles swap the meaning of rows three and four: row three is the task state
        // and row four is this enterprise's implementation status, both turned into text by
        // DisplayUtil.
        mTvName3.setText(R.string.fp_fpbphone_firetask_state);
        mTvName4.setText(R.string.fp_fpbphone_firetask_implement);
        mTvContent1.setText(data.getTaskName());
        mTvContent2.setText(String.format("%s~%s", data.getTaskStartTime(), data.getTaskEndTime()));
        mTvContent3.setText(DisplayUtil.getFireTaskStatus(this, data.getTaskState()));
        mTvContent4.setText(DisplayUtil.getFireTaskImpleStatus(this, data.getImplement()));
        mTvContent.setText(data.getTaskContent());
    }
}
