/*
 * Shows the details of one post inspection. The activity injects its presenter with itself as the
 * view, reads the record id from the incoming bundle, prepares the picture list, and asks the
 * presenter to load the record. The presenter then calls findSelfExamineDetailSuccess, which fills
 * the text fields, sets the status text and dot colour, and shows or hides the pictures.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspectdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.R2;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PostInspectResponse;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.ImageListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener;
import hik.common.fp.basekit.customview.PictureActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;

/**
 * 检查详情
 */

public class PostInspectDetailActivity extends BaseMVPDaggerActivity<PostInspectDetaiPresenter> implements IPostInspectDetaiContract.IPostInspectDetailView {

    /**
     * Bundle key for the id of the record to show; callers put the id under this key.
     */
    public static final String INTENT_ID = "intent_id";

    @BindView(R2.id.fp_fppphone_tv_name)
    TextView mTvName;
    @BindView(R2.id.fp_fppphone_tv_ent)
    TextView mTvEnt;
    @BindView(R2.id.fp_fppphone_tv_time)
    TextView mTvTime;
    @BindView(R2.id.fp_fppphone_tv_checker)
    TextView mTvChecker;
    @BindView(R2.id.fp_fppphone_tv_result_name)
    TextView mTvResultName;
    @BindView(R2.id.fp_fppphone_tv_status_point)
    TextView mTvStatusPoint;
    @BindView(R2.id.fp_fppphone_tv_status)
    TextView mTvStatus;
    @BindView(R2.id.fp_fppphone_tv_description)
    TextView mTvDescription;
    @BindView(R2.id.fp_fppphone_recyclerview)
    RecyclerView mRecyclerview;

    /**
     * Stays null when no bundle arrives, and that null is then passed to the presenter as the id.
     */
    private String mId;

    private ImageListAdapter mAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_activity_post_inspect_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module receives this activity as the view, so the presenter's callbacks come back to
        // this class. build() throws if appComponent or the module is left out.
        DaggerPostInspectDetaiComponent
                .builder()
                .appComponent(appComponent)
                .postInspectDetaiModule(new PostInspectDetaiModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            mId = parms.getString(INTENT_ID);
        }
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fppphone_post_detail_title)));
        // initData must run before the load request, because findSelfExamineDetailSuccess writes
        // into mAdapter.
        initData();
        mPresenter.findSelfExamineDetail(mId);
    }

    private void initData() {
        mAdapter = new ImageListAdapter(false);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
        // Tapping an item child opens PictureActivity with the clicked view and the URL at that
        // position.
        mRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter ad, View view, int position) {
                // The adapter data are the picture URL strings from getPicUrls.
                PictureActivity.start(PostInspectDetailActivity.this, view, mAdapter.getData().get(position), "");
            }
        });
    }

    @Override
    public void findSelfExamineDetailSuccess(PostInspectResponse postInspectResponse) {
        mTvName.setText(postInspectResponse.getExamineName());
        mTvEnt.setText(postInspectResponse.getEnterpriseName());
        mTvChecker.setText(postInspectResponse.getExamineUserId());
        mTvTime.setText(postInspectResponse.getReportTime());
        //检查结果
        if (postInspectResponse.getState() == 1) {
            mTvStatus.setText(getString(R.string.fp_fppphone_normal));
            mTvStatusPoint.setTextColor(getResources().getColor(R.color.fp_fppphone_color_success));
        } else {
            mTvStatus.setText(getString(R.string.fp_fppphone_exception));
            mTvStatusPoint.setTextColor(getResources().getColor(R.color.fp_fppphone_color_urgent));
        }
        // A null or empty picture list hides the recycler. For example, a list of three URLs makes
        // it visible and loads three items into the adapter.
        if (postInspectResponse.getPicUrls() != null && postInspectResponse.getPicUrls().size() > 0) {
            mRecyclerview.setVisibility(View.VISIBLE);
            mAdapter.setNewData(postInspectResponse.getPicUrls());
        } else {
            mRecyclerview.setVisibility(View.GONE);
        }

    }


}
