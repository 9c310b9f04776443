/*
 * Shows a paged list of the sensors of one device and lets the user open a sensor's detail screen,
 * delete a sensor after confirming, or open the detail screen to add one. When the user leaves, it
 * returns the current sensor count to the caller. initParms reads the device and region values
 * from the launch bundle. init then binds the views, sets up the adapter and pull-to-refresh,
 * requests page 1 and wires the click handlers. The presenter answers through
 * getSensorAddListSuccess and delSensorSuccess, which update the adapter and mSensorNum.
 * mPageIndex is shared by refreshList, onLoadMoreRequested and the success callback, which reads
 * it to decide whether to replace or append rows.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.data.bean.response.SensorAddListResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerSensorAddListComponent;
import hik.business.fp.fpbphone.main.di.module.SensorAddListModule;
import hik.business.fp.fpbphone.main.presenter.SensorAddListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorAddListContract;
import hik.business.fp.fpbphone.main.ui.adapter.SensorAddListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.dialog.HuiModalDialog;

/**
 * @description:传感器列表
 */
public class SensorAddListActivity extends BaseMVPDaggerActivity<SensorAddListPresenter> implements ISensorAddListContract.ISensorAddListView, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView mRvList;
    MaterialRefreshLayout mFlRefresh;

    ImageView mIvBack;

    TextView mTvTitle;

    ImageView mIvRight;

    LinearLayout mLlErrorLayout;

    /**
     * Current 1-based page. refreshList(1) resets it to 1, and onLoadMoreRequested increments it
     * before each further request.
     */
    private int mPageIndex = 1;

    private SensorAddListAdapter mAdapter;

    /**
     * Created in initData and cleared in onDestroy; it only carries the delayed runnable that ends
     * a refresh animation.
     */
    private Handler mMyHandler;

    private String mDeviceId;
    private String mRegionCode;
    private String mRegionName;
    private int mDeviceType;
    /**
     * Sensor count returned to the caller under "intent_arg1" on exit; kept in step with page
     * loads and deletions.
     */
    private int mSensorNum;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_add_sensor_list;
    }

    @Override
    protected void setupActivityComponent(AppComponent patrolAppComponent) {
        // The module receives this activity as the view; injection fills mPresenter, which
        // refreshList uses during init.
        DaggerSensorAddListComponent.builder().appComponent(patrolAppComponent)
                .sensorAddListModule(new SensorAddListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            // Missing keys leave the string fields empty; a missing device_type reads as 0 through
            // getInt.
            mDeviceId = parms.getString("device_id", "");
            mRegionCode = parms.getString("region_code", "");
            mRegionName = parms.getString("region_name", "");
            mDeviceType = parms.getInt("device_type");
        }
    }

    @Override
    protected void init() {
        // Order matters: initData and initListener use the view fields bindView fills, and
        // initListener attaches to the adapter created in initData.
        bindView();
        initData();
        initListener();
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        // The base head layout is turned off; the back, title and right-icon views come from this
        // activity's own layout.
        setNeedHeadLayout(false);
    }

    private void initData() {
        mTvTitle.setText(getString(R.string.fp_fpbphone_sensor_add_title));
        mMyHandler = new Handler();
        mAdapter = new SensorAddListAdapter();
        // A blank footer 64 dp tall leaves empty space below the last row.
        View footView = new View(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getApplicationContext(), 64));
        footView.setLayoutParams(layoutParams);
        mAdapter.setFooterView(footView);

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        //底部加载更多
        mFlRefresh.setLoadMore(false);
        // Only pull-to-refresh is taken from this layout; paging is driven by the adapter's
        // load-more listener, registered in getSensorAddListSuccess.
        mFlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshList(1);
                // Earlier pending timeouts are dropped first, so repeated pulls leave a single
                // one; after 3000 ms it stops the animations even if no success callback has
                // arrived.
                mMyHandler.removeCallbacksAndMessages(null);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFlRefresh.finishRefresh();
                        mFlRefresh.finishRefreshLoadMore();
                    }
                }, 3000);
            }
        });
        refreshList(1);
    }

    private void initListener() {

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Final so the dialog's confirm listener can still read the row after this method
                // returns.
                final SensorAddListResponse.RowsBean data = mAdapter.getItem(position);
                int i = view.getId();
                if (i == R.id.ll_fp_fpbphone_item_add_sensor) {
                    Bundle bundle = new Bundle();
                    // "intent_arg1" selects the detail screen's mode: 1 with a sensor id here, 2
                    // with region and device values from the right icon.
                    bundle.putInt("intent_arg1", 1);
                    bundle.putInt("device_type", mDeviceType);
                    bundle.putString("sensor_id", data.getId());
                    JumpUtil.startForResult(SensorAddListActivity.this, SensorAddDetailActivity.class, Cons.REQUEST_CODE_DETAIL, bundle);

                } else if (i == R.id.btn_fp_fpbphone_item_add_sensor_del) {
                    final HuiModalDialog huiModalDialog = new HuiModalDialog.Build(SensorAddListActivity.this)
                            .setContentText(getString(R.string.fp_fpbphone_sensor_add_del_dialog_content))
                            .setButtonText(getString(R.string.fp_fpbphone_cancel), getString(R.string.fp_fpbphone_confirm))
                            .setButtonTextColor(getResources().getColor(R.color.fp_fpbphone_color_alpha_70_black), getResources().getColor(R.color.fp_fpbphone_color_main))
                            .setDialogInputVisible(false)
                            .build();
                    huiModalDialog.show();
                    huiModalDialog.setOnButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            huiModalDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            huiModalDialog.dismiss();
                            // The delete request goes out only from the second (confirm) button;
                            // the row leaves the list later, in delSensorSuccess.
                            mPresenter.delSensor(data.getId());
                        }
                    });
                }
            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Reports mSensorNum with RESULT_CODE_DETAIL_OK even if nothing changed;
                // onBackPressed does the same, so both exits give the caller a count.
                intent.putExtra("intent_arg1", mSensorNum);
                SensorAddListActivity.this.setResult(Cons.RESULT_CODE_DETAIL_OK, intent);
                finish();
            }
        });

        mIvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_arg1", 2);
                bundle.putString("region_code", mRegionCode);
                bundle.putString("region_name", mRegionName);
                bundle.putString("device_id", mDeviceId);
                bundle.putInt("device_type", mDeviceType);
                JumpUtil.startForResult(SensorAddListActivity.this, SensorAddDetailActivity.class, Cons.REQUEST_CODE_DETAIL, bundle);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Mirrors the toolbar back handler; the two must stay alike so both exits return the same
        // result.
        Intent intent = new Intent();
        intent.putExtra("intent_arg1", mSensorNum);
        SensorAddListActivity.this.setResult(Cons.RESULT_CODE_DETAIL_OK, intent);
        finish();
    }

    private void bindView() {
        // Each lookup uses an id from the layout set in getLayoutResID; a wrong id leaves the
        // field null and init fails when the field is used.
        mRvList = ViewUtil.findViewById(this,R.id.rv_fp_fpbphone_add_sensor_list);
        mFlRefresh = ViewUtil.findViewById(this,R.id.rl_fp_fpbphone_add_sensor_list_refresh);
        mIvBack = ViewUtil.findViewById(this,R.id.fp_fpbphone_toolbar_back);
        mTvTitle = ViewUtil.findViewById(this,R.id.fp_fpbphone_toolbar_title);
        mIvRight = ViewUtil.findViewById(this,R.id.iv_fp_fpbphone_toolbar_right);
        mLlErrorLayout = ViewUtil.findViewById(this,R.id.ll_fp_fpbphone_activity_error);
    }


    @Override
    public void getSensorAddListSuccess(SensorAddListResponse response) {
        // On the first page, a missing or empty row list shows the error layout and sets the count to 0.
        if (response == null || response.getRows() == null || response.getRows().size() == 0) {
            if (mPageIndex == 1) {
                mSensorNum = 0;
                mAdapter.setNewData(response.getRows());
                mLlErrorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mLlErrorLayout.setVisibility(View.GONE);
            // Page 1 replaces the adapter's rows; later pages append to them.
            if (mPageIndex == 1) {
                mAdapter.setNewData(response.getRows());
            } else {
                mAdapter.addData(response.getRows());
            }
            // The count becomes the number of rows in the list.
            mSensorNum = mAdapter.getData().size();
        }
        mAdapter.notifyDataSetChanged();
        // Ends the adapter's loading state so that another page can be requested.
        mAdapter.loadMoreComplete();

        //需要处理rows==null的情况
        if (mPageIndex < response.getTotalPage() && response.getRows() != null) {
            // More pages remain, so load-more stays active. For example, with 3 total pages, page
            // 2 keeps the listener, while page 3 disables load-more and shows the end footer.
            mAdapter.setOnLoadMoreListener(this, mRvList);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        // Data has arrived, so both animations stop now and the handler's 3000 ms timeout has
        // nothing left to end.
        mFlRefresh.finishRefresh();
        mFlRefresh.finishRefreshLoadMore();
    }

    @Override
    public void delSensorSuccess(String id) {
        // Removes only the first row whose id matches, decrements the count once and stops; an id
        // not in the list changes nothing.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getItem(i).getId().equals(id)) {
                mSensorNum--;
                mAdapter.getData().remove(i);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Pre-increment stores the next page before the request: after page 1 this sets mPageIndex
        // to 2 and asks for page 2.
        refreshList(++mPageIndex);
    }

    //页码参数为1时,说明是进入页面调的接口
    private void refreshList(int pageIndex) {
        // Only a value of 1 changes mPageIndex; for any other value the stored mPageIndex is sent,
        // so callers must advance it first.
        if (1 == pageIndex) {
            mPageIndex = 1;
        }
        mPresenter.getSensorAddList(mPageIndex, Cons.PAGE_SIZE, mDeviceId);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1, so the success callback rebuilds the rows and resets mSensorNum
        // from the new data.
        if (requestCode == Cons.REQUEST_CODE_DETAIL || resultCode == Cons.RESULT_CODE_DETAIL_OK) {
            refreshList(1);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending refresh timeout so it cannot run against this activity's views after
        // it is destroyed.
        mMyHandler.removeCallbacksAndMessages(null);
    }
}
