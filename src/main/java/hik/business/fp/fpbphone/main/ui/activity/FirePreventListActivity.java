/*
 * Shows a paged list of fire-prevention check records under three tabs, and each tab selects a
 * check type from 1 to 3. Every load goes through refreshList, which asks the injected presenter
 * for one page. The presenter answers through getFirePreventListSuccess, which replaces or appends
 * rows, toggles the empty layout and decides whether more pages can be requested. mCheckType and
 * mPageIndex are the state each request reads, and a Handler timeout stops the pull-to-refresh
 * indicator if no answer arrives.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.android.material.tabs.TabLayout;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.data.bean.response.FirePreventListResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerFirePreventListComponent;
import hik.business.fp.fpbphone.main.di.module.FirePreventListModule;
import hik.business.fp.fpbphone.main.presenter.FirePreventListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventListContract;
import hik.business.fp.fpbphone.main.ui.adapter.FirePreventListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class FirePreventListActivity extends BaseMVPDaggerActivity<FirePreventListPresenter> implements IFirePreventListContract.IFirePreventListView, BaseQuickAdapter.RequestLoadMoreListener {

    private TabLayout mTablayout;
    private RecyclerView mRecycler;
    private MaterialRefreshLayout mRefresh;

    private ToolBarOption mToolBarOption;
    private List<Integer> titles;
    /**
     * Check type sent with each request. It is the selected tab's position plus one, so it stays
     * within 1 to 3 for the three tabs built from titles.
     */
    private int mCheckType = 1;
    private TextView mSort;
    private TextView mFliter;
    private View mAlpha;
    /**
     * Page last requested. It is reset to 1 for a fresh load and raised by one per load-more
     * request, and the success callback reads it to choose between replacing and appending rows.
     */
    private int mPageIndex = 1;
    private LinearLayout mLlErrorLayout;
    private Button mButton;
    private int mPosition = 0;
    private Handler mMyHandler;
    private FirePreventListAdapter mAdapter;
    private String mFaultId;
    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_activity_firepreventlist;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerFirePreventListComponent.builder().appComponent(appComponent).firePreventListModule(new FirePreventListModule(this)).build().inject(this);
    }

    @Override
    protected void init() {
        mToolBarOption = new ToolBarOption().setNeedNavigation(true).setTitle(getString(R.string.fp_fppphone_fireprevent_title));
        setToolBar(mToolBarOption);
        // bindView must run before initView, which adds tabs to mTablayout, and initData must also
        // run before initView, which reads titles.
        bindView();
        initData();
        initView();
        mMyHandler = new Handler();
        mAdapter = new FirePreventListAdapter();

        // A blank 64 dp footer keeps empty space below the last row.
        View footView = new View(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getApplicationContext(), 64));
        footView.setLayoutParams(layoutParams);
        mAdapter.setFooterView(footView);

        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // Stores the tapped position and opens the detail screen. The row's check type and id
        // travel under the keys intent_type and intent_id.
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter ad, View view, int position) {
                mPosition = position;
                FirePreventListResponse.RowsBean item = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("intent_type", item.getCheckType());
                bundle.putString("intent_id", item.getId());
                JumpUtil.overlay(FirePreventListActivity.this, FirePreventDetailActivity.class, bundle);
            }
        });

        // The refresh layout's own load-more is off. Further pages come only through the adapter's
        // load-more listener, which is registered in getFirePreventListSuccess.
        mRefresh.setLoadMore(false);

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshList(1);
                // Clears any earlier timeout so only one is pending. getFirePreventListSuccess
                // also clears it once a page arrives, so the 3-second fallback fires only when no
                // answer comes.
                mMyHandler.removeCallbacksAndMessages(null);
                // Stop the refresh indicator if no response arrives within 3 seconds
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.finishRefresh();
                        mRefresh.finishRefreshLoadMore();
                    }
                }, 3000);
            }
        });
        // Initial load of page 1 for check type 1, the first tab.
        refreshList(1);
    }

    private void initData() {
        titles = new ArrayList<>();
        titles.add(R.string.fp_fppphone_fireprevent_self_check);
        titles.add(R.string.fp_fppphone_fireprevent_fire_check);
        titles.add(R.string.fp_fppphone_fireprevent_facilities_check_title);
    }

    private void bindView() {
        mTablayout = ViewUtil.findViewById(this, R.id.fp_fppphone_tablayout);
        mRecycler = ViewUtil.findViewById(this, R.id.fp_fppphone_recycler);
        mRefresh = ViewUtil.findViewById(this, R.id.fp_fppphone_refresh);
        mLlErrorLayout = ViewUtil.findViewById(this, R.id.fp_fppphone_ll_error);
        mButton = ViewUtil.findViewById(this, R.id.fp_fppphhone_button);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started with request code 100. The report screen's result is handled in
                // onActivityResult.
                JumpUtil.startForResult(FirePreventListActivity.this, FirePreventReportActivity.class, 100, new Bundle());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared, not requestCode. Any returning activity that reports
        // 100 reloads page 1 of the current check type.
        if (resultCode == 100) {
            refreshList(1);
        }
    }

    private void initView() {
        for (int i = 0; i < titles.size(); i++) {
            mTablayout.addTab(mTablayout.newTab());
            mTablayout.getTabAt(i).setCustomView(getTabView(titles.get(i)));
        }

        // The first tab starts selected. The listener is added only after this, so that tab gets
        // no onTabSelected call, and its title colour is set here by hand.
        TabLayout.Tab curTab = mTablayout.getTabAt(0);
        TextView textView = curTab.getCustomView().findViewById(R.id.fp_fpbphone_tabitem_tv_title);
        textView.setTextColor(getResources().getColor(R.color.fp_fpbphone_white));
        mTablayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: tapping the third tab sets mCheckType to 3, brightens its title and
                // reloads page 1 of type 3.
                mCheckType = tab.getPosition() + 1;
                TextView textView = tab.getCustomView().findViewById(R.id.fp_fpbphone_tabitem_tv_title);
                textView.setTextColor(getResources().getColor(R.color.fp_fpbphone_white));
                refreshList(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.fp_fpbphone_tabitem_tv_title);
                textView.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_alpha_40_white));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private View getTabView(int resId) {
        View view = LayoutInflater.from(this).inflate(R.layout.fp_fpbphone_tabitem, null);
        TextView textView = view.findViewById(R.id.fp_fpbphone_tabitem_tv_title);
        textView.setText(resId);
        return view;
    }

    /**
     * For index 1 this resets mPageIndex. For later pages, onLoadMoreRequested has already raised
     * mPageIndex to the index passed in, so the two match when the answer arrives. The last
     * argument is passed unchanged on every request.
     */
    private void refreshList(int index) {
        if (1 == index) {
            mPageIndex = 1;
        }
        mPresenter.getFirePreventList(mCheckType, index, Cons.PAGE_SIZE, "root000000");
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment: after page 1 has loaded, mPageIndex becomes 2 and page 2 is requested.
        refreshList(++mPageIndex);
    }

    @Override
    public void getFirePreventListSuccess(FirePreventListResponse response) {
        // Cancels the pending refresh timeout, because the indicator is stopped at the end of this
        // method anyway.
        mMyHandler.removeCallbacksAndMessages(null);
        // Null or empty rows on page 1 show the error layout and are passed to setNewData; an
        // empty later page keeps the rows shown.
        if (response.getRows() == null || response.getRows().size() == 0) {
            if (mPageIndex == 1) {
                mLlErrorLayout.setVisibility(View.VISIBLE);
                mAdapter.setNewData(response.getRows());
            }
        } else {
            mLlErrorLayout.setVisibility(View.GONE);
            if (mPageIndex == 1) {
                mAdapter.setNewData(response.getRows());
            } else {
                mAdapter.addData(response.getRows());
            }
        }

        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
        // Example: with getTotalPage() 3, pages 1 and 2 keep the load-more listener registered.
        // After page 3, mPageIndex 3 is not below 3, so load-more is disabled and marked ended.
        // Null rows end it as well.
        if (mPageIndex < response.getTotalPage() && response.getRows() != null) {
            mAdapter.setOnLoadMoreListener(this, mRecycler);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }
}
