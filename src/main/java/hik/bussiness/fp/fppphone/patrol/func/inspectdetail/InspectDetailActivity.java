/*
 * Screen that shows one inspection task. It reads the task id from its launch parameters, builds
 * its Dagger component to get the presenter, sets up a list, then asks the presenter for the task
 * detail. When the presenter reports success, the name, enterprise, plan, time and checker views
 * are filled, and the list adapter receives the response's history entries.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspectdetail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.FireWatchDetailResponse;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;

/**
 * 巡检任务详情
 */
public class InspectDetailActivity extends BaseMVPDaggerActivity<InspectDetaiPresenter> implements IInspectDetaiContract.IInspectDetailView {

    /**
     * Key under which the caller must put the task id in the launch parameters.
     */
    public static final String INTENT_ID = "intent_id";

    @BindView(R.id.fp_fppphone_tv_name)
    TextView mTvName;
    @BindView(R.id.fp_fppphone_tv_ent)
    TextView mTvEnt;
    @BindView(R.id.fp_fppphone_tv_plan)
    TextView mTvPlan;
    @BindView(R.id.fp_fppphone_tv_time)
    TextView mTvTime;
    @BindView(R.id.fp_fppphone_tv_checker)
    TextView mTvChecker;
    @BindView(R.id.fp_fppphone_recyclerview)
    RecyclerView mRecyclerview;
    private InspectDetailAdapter mAdapter;

    private String mId;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_activity_inspect_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module is built around this activity, so the activity itself becomes the view handed
        // to the presenter.
        DaggerInspectDetaiComponent.builder().appComponent(appComponent).inspectDetaiModule(new InspectDetaiModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        // With no parameters, mId stays null and that null is what the detail request later sends.
        if (parms != null) {
            mId = parms.getString(INTENT_ID);
        }
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fppphone_inspect_detail_title)));
        //初始化Adapter
        initData();
        // The adapter must exist before this request, because the success callback writes into it.
        mPresenter.findInspectionTaskDetail(mId);
    }

    private void initData() {
        mAdapter = new InspectDetailAdapter(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void findInspectionTaskDetailSuccess(FireWatchDetailResponse response) {
        mTvName.setText(response.getTaskName());
        mTvEnt.setText(response.getEnterpriseName());
        mTvChecker.setText(response.getInspectionUserId());
        mTvPlan.setText(response.getPlanName());
        mTvTime.setText(response.getDealTime());
        // The list shows the history entries of the response; each success hands the adapter the
        // whole list again.
        mAdapter.setNewData(response.getHisVOList());
    }
}
