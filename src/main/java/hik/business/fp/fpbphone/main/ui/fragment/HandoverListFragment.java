/*
 * Lists duty handover records for one enterprise and shows a button whose label and action depend
 * on the current duty status. Nothing is requested until setEnterpriseId supplies an id. initNet
 * then asks the presenter for the duty status and for page 1 of the list. getDutyStatusSuccess
 * sets up the button, and getDutyListSuccess fills or extends the adapter and turns paging on or
 * off. Filters from filter() and an EventBus duty event both restart the list at page 1.
 * mPageIndex is shared between the request and its callback to decide between replacing and
 * appending rows.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.data.bean.eventbus.DataEvent;
import hik.business.fp.fpbphone.main.data.bean.request.DutyListBody;
import hik.business.fp.fpbphone.main.data.bean.response.DutyListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DutyStatusResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseResponse;
import hik.business.fp.fpbphone.main.data.bean.response.HandoverResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerHandoverListComponent;
import hik.business.fp.fpbphone.main.di.module.HandoverListModule;
import hik.business.fp.fpbphone.main.presenter.HandoverListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IHandoverListContract;
import hik.business.fp.fpbphone.main.ui.activity.DutyAddActivity;
import hik.business.fp.fpbphone.main.ui.activity.DutyDetailActivity;
import hik.business.fp.fpbphone.main.ui.adapter.DutyListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HandoverListFragment extends BaseMVPDaggerFragment<HandoverListPresenter> implements IHandoverListContract.IHandoverListView, BaseQuickAdapter.RequestLoadMoreListener {

    private MaterialRefreshLayout mRefresh;
    RecyclerView mRecycler;
    Button mButton;
    private DutyListAdapter mAdapter;
    /**
     * Page of the most recent list request; refreshList(1) resets it to 1 and onLoadMoreRequested
     * pre-increments it.
     */
    private int mPageIndex = 1;
    /**
     * mId is the handover record id from the status or save response; nextTitle is the button
     * label passed on to DutyAddActivity.
     */
    private String mId, nextTitle;
    /**
     * Runs the 3-second fallback that stops the refresh spinner.
     */
    private Handler mMyHandler;
    /**
     * Parsed duty status code from getDutyStatusSuccess; jumpDetail reads it to choose the record
     * type.
     */
    private int mWorkStatus;
    private String mTimeStart;
    private String mTimeEnd;
    /**
     * Filter values stay null when unset; filter() maps a 0 or empty input back to null.
     */
    private Integer mAlarmRecord;
    private Integer mRecordType;
    private Integer mRunRecord;
    /**
     * Empty until setEnterpriseId; while empty, refreshDutyStatus and refreshList send no
     * requests.
     */
    private String mEnterpriseId;

    public static HandoverListFragment newInstance() {
        return new HandoverListFragment();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerHandoverListComponent.builder().appComponent(appComponent)
                .handoverListModule(new HandoverListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_fragment_list_add;
    }

    @Override
    protected void init(View view) {
        initView(view);
    }

    private void initView(View view) {
        // Registered here and unregistered in onDestroy, so DataEvent delivery lasts from view
        // setup until the fragment is destroyed.
        EventBus.getDefault().register(this);
        mMyHandler = new Handler();
        mRefresh = ViewUtil.findViewById(view, R.id.fp_fpbphone_mrl_refresh);
        mRecycler = ViewUtil.findViewById(view, R.id.fp_fpbphone_recyclerview);
        mButton = ViewUtil.findViewById(view, R.id.fp_fpbphone_button);
        mAdapter = new DutyListAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);
        //设置刷新
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                refreshList(1);
                // Clears any pending timeout so that repeated pulls leave only one 3-second
                // fallback, which stops the spinner if no list response arrives.
                mMyHandler.removeCallbacksAndMessages(null);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.finishRefresh();
                        mRefresh.finishRefreshLoadMore();
                    }
                }, 3000);
            }
        });
        // Before setEnterpriseId has run, this call sends nothing because mEnterpriseId is empty.
        initNet();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle b = new Bundle();
                b.putString(DutyDetailActivity.INTENT_ID, mAdapter.getItem(position).getId());
                JumpUtil.overlay(getActivity(), DutyDetailActivity.class,b );
            }
        });
    }

    private void initNet() {
        refreshDutyStatus();
        refreshList(1);
    }

    /**
     * 刷新在职状态，并进行后续操作
     */
    private void refreshDutyStatus() {
        Log.d("test", "refreshDutyStatus");
        Log.d("test", "mEnterpriseId" + mEnterpriseId);
        // With no enterprise id there is nothing to query, so neither the status nor the list is
        // requested.
        if (!TextUtils.isEmpty(mEnterpriseId)) {
            Log.d("test", "请求了接口");
            mPresenter.getDutyStatus(mEnterpriseId);
            refreshList(1);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment: from page 1 this requests page 2, and mPageIndex is already 2 when the
        // response arrives, so the rows are appended.
        refreshList(++mPageIndex);
    }

    //刷新数据
    private void refreshList(int page) {
        if (TextUtils.isEmpty(mEnterpriseId)) {
            return;
        }
        // Only page 1 resets the counter; other pages rely on onLoadMoreRequested having set
        // mPageIndex already.
        if (1 == page) {
            mPageIndex = 1;
        }
        DutyListBody body = new DutyListBody();
        body.setPage(page);
        body.setPageSize(Cons.PAGE_SIZE);
        body.setTimeStart(mTimeStart);
        body.setTimeEnd(mTimeEnd);
        body.setAlarmRecord(mAlarmRecord);
        body.setRecordType(mRecordType);
        body.setRunRecord(mRunRecord);
        body.setEnterpriseId(mEnterpriseId);
        mPresenter.getDutyList(body);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending spinner timeout so it cannot run against a destroyed view.
        mMyHandler.removeCallbacksAndMessages(null);
        mMyHandler = null;
    }

    @Override
    public void getDutyStatusSuccess(DutyStatusResponse response) {
        mId = response.getId();
        // Integer.parseInt throws if the status is null or not numeric.
        mWorkStatus = Integer.parseInt(response.getStatus());
        // Status 1 and 3 show an active button that opens the add screen, 4 shows a greyed button
        // with no click action, and 0 or any other code hides the button.
        switch (mWorkStatus) {
            case 1:
                nextTitle = getString(R.string.fp_fpbphone_duty_on);
                mButton.setVisibility(View.VISIBLE);
                mButton.setText(R.string.fp_fpbphone_duty_on);
                mButton.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_48A0E4));
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//上班交接班
                        jumpDetail();
                    }
                });
                break;
            case 3:
                nextTitle = getString(R.string.fp_fpbphone_duty_off);
                mButton.setVisibility(View.VISIBLE);
                mButton.setText(R.string.fp_fpbphone_duty_off);
                mButton.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_48A0E4));
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//下班交接班
                        jumpDetail();
                    }
                });
                break;
            case 4:
                nextTitle = getString(R.string.fp_fpbphone_duty_off_going);
                mButton.setVisibility(View.VISIBLE);
                mButton.setText(R.string.fp_fpbphone_duty_off_going);
                mButton.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_alpha_40_black));
                mButton.setOnClickListener(null);
                break;
            case 0:
            default:
                mButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 进入详情
     */
    private void jumpDetail() {
        Bundle bundle = new Bundle();
        bundle.putString(DutyAddActivity.INTENT_ID, mId);
        bundle.putString(DutyAddActivity.INTENT_TITLE, nextTitle);
        bundle.putString(DutyAddActivity.INTENT_ENTERPRISEID, mEnterpriseId);
        // Status 1 sends record type "1"; any other status, such as 3, sends "2".
        bundle.putString(DutyAddActivity.INTENT_RECORDTYPE, (mWorkStatus == 1 ? 1 : 2) + "");
        JumpUtil.overlay(getActivity(), DutyAddActivity.class, bundle);
    }

    @Override
    public void saveHandoverSuccess(HandoverResponse response) {
        // The saved record's id replaces mId before opening the add screen with it.
        mId = response.getId();
        jumpDetail();
    }

    @Override
    public void getDutyListSuccess(DutyListResponse response) {
        // On page 1, null or empty rows still go to setNewData, so the list is cleared rather
        // than left stale.
        if (response.getRows() == null || response.getRows().size() == 0) {
            if (mPageIndex == 1) {
                mAdapter.setNewData(response.getRows());
            }
        } else {
            if (mPageIndex == 1) {
                mAdapter.setNewData(response.getRows());
            } else {
                mAdapter.addData(response.getRows());
            }
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
        //分页结束
        if (mPageIndex < response.getTotalPage() && response.getRows() != null) {
            mAdapter.setOnLoadMoreListener(this, mRecycler);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        // Stops both spinners on each list response, without waiting for the 3-second fallback.
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }

    @Override
    public void findEnterpriseListSuccess(List<EnterpriseResponse> response) {
    }

    /**
     * 筛选
     *
     * @param body
     */
    public void filter(DutyListBody body) {
        // A 0 code means the filter is not used, so the field is cleared to null instead of
        // sending 0.
        if (body.getAlarmRecord() != 0) {
            mAlarmRecord = body.getAlarmRecord();
        } else {
            mAlarmRecord = null;
        }
        if (body.getRecordType() != 0) {
            mRecordType = body.getRecordType();
        } else {
            mRecordType = null;
        }
        if (body.getRunRecord() != 0) {
            mRunRecord = body.getRunRecord();
        } else {
            mRunRecord = null;
        }
        if (!TextUtils.isEmpty(body.getTimeStart())) {
            mTimeStart = body.getTimeStart();
        } else {
            mTimeStart = null;
        }
        if (!TextUtils.isEmpty(body.getTimeEnd())) {
            mTimeEnd = body.getTimeEnd();
        } else {
            mTimeEnd = null;
        }
        // Any filter change restarts the list at page 1, so the new rows replace the old ones.
        refreshList(1);
    }

    /**
     * 更新企业id
     */
    public void setEnterpriseId(String id) {
        // Setting the id and calling initNet reloads both the status and the list for the new
        // enterprise.
        mEnterpriseId = id;
        initNet();
    }

    /**
     * 接受切换上下班后的事件
     *
     * @param dataEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataEvent dataEvent) {
        Log.d("test", "onEvent" + dataEvent.getCode());
        // Only DUTY_CODE events are handled; refreshDutyStatus updates the button and also reloads
        // page 1.
        if (dataEvent.getCode() == DataEvent.DUTY_CODE) {
            Log.d("test", "dutycode");
            refreshDutyStatus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
