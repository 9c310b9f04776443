/*
 * Lists either leadership or enterprise entries, picked by mType from the launch bundle, paged and
 * filtered by region. refreshList sends the region code, page and page size to whichever presenter
 * method matches mType. Both success callbacks go through load, which replaces or appends adapter
 * data and turns load-more on or off, while onLoadMoreRequested advances mPageIndex. The toolbar's
 * right button opens the shared region popup, and a chosen region updates mRegionIndexCode and
 * reloads page 1. Tapping an item child opens LeadershipFileActivity with that item's file ids.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.StringUtil;
import hik.business.fp.fpbphone.main.data.bean.response.LeadershipListResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerLeadershipComponent;
import hik.business.fp.fpbphone.main.di.module.LeadershipModule;
import hik.business.fp.fpbphone.main.presenter.LeadershipPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.ILeadershipContract;
import hik.business.fp.fpbphone.main.ui.adapter.LeadershipListAdapter;
import hik.business.fp.fpbphone.main.ui.view.SelectRegionPopup;
import hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;

public class LeadershipActivity extends BaseMVPDaggerActivity<LeadershipPresenter> implements ILeadershipContract.ILeadershipView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bundle key that carries the list type into this screen and on to LeadershipFileActivity.
     */
    public static final String INTENT_TYPE = "intent_type";

    private MaterialRefreshLayout mRefresh;
    private RecyclerView mRecycler;
    private LeadershipListAdapter mAdapter;

    private ToolBarOption mToolBarOption;
    private Handler mMyHandler;

    /**
     * Page last requested; refreshList(1) resets it to 1 and onLoadMoreRequested increments it.
     */
    private int mPageIndex = 1;
    private int mType = 1; // 1表示领导班子 2表示企业风采
    /**
     * Starts from the region SelectRegionManager currently holds and is replaced when the user
     * picks another region.
     */
    private String mRegionIndexCode = SelectRegionManager.getInstance().getRegionIndexCode();


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerLeadershipComponent.builder()
                .appComponent(appComponent)
                .leadershipModule(new LeadershipModule(this))
                .build().inject(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_leadershiplist;
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            // Bundle.getInt returns 0 when the key is absent, and any value other than 1 selects
            // the enterprise title and list.
            mType = parms.getInt(INTENT_TYPE);
        }
    }

    @Override
    protected void init() {
        mToolBarOption = new ToolBarOption()
                .setNeedNavigation(true)
                .setTitle(getString(mType == 1 ? R.string.fp_fpbphone_leadership_title : R.string.fp_fpbphone_ent_title))
                .setRightText(getString(R.string.fp_fpbphone_select_region))
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is anchored on the list view, and its dismiss listener does
                        // nothing.
                        SelectRegionManager.getInstance().showSelectRegionPopup(LeadershipActivity.this, 1,
                                findViewById(R.id.fp_fpbphone_rv_leadershiplist),
                                new SelectRegionPopup.OnItemSelectedRegionener() {
                                    @Override
                                    public void onClick(String id, String name) {
                                        // Name and id are handled separately, so a null name still
                                        // lets a non-null id reload the list; the label is
                                        // shortened with StringUtil.omitByLenght at 8 before the
                                        // toolbar is applied again.
                                        if (mToolBarOption != null && name != null) {
                                            mToolBarOption.setRightText(StringUtil.omitByLenght(8, name));
                                            setToolBar(mToolBarOption);
                                        }
                                        if (id != null) {
                                            mRegionIndexCode = id;
                                            // A new region restarts paging at page 1.
                                            refreshList(1);
                                        }
                                    }
                                },
                                new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                    }
                                });
                    }
                });
        setToolBar(mToolBarOption);

        mMyHandler = new Handler();
        initView();
    }

    private void initView() {
        mRecycler = (RecyclerView) ViewUtil.findViewById(this, R.id.fp_fpbphone_rv_leadershiplist);
        mRefresh = (MaterialRefreshLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_mrl_refresh);
        mAdapter = new LeadershipListAdapter(mType);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // Catches taps on item child views; items without file ids are ignored.
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter ad, View view, int position) {
                if (mAdapter.getItem(position).getFileIdList() == null || mAdapter.getItem(position).getFileIdList().size() == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Passes the file id list and the list type to LeadershipFileActivity.
                bundle.putStringArrayList("intent_id", mAdapter.getItem(position).getFileIdList());
                bundle.putInt(INTENT_TYPE, mType);
                JumpUtil.overlay(LeadershipActivity.this, LeadershipFileActivity.class, bundle);
            }
        });
        // Paging is driven by the adapter's load-more, so the layout's own load-more is disabled.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshList(1);
                // Replaces any earlier 3000 ms fallback that stops the spinner when no response
                // comes; load cancels it when a response does come.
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
        refreshList(1);
    }

    @Override
    public void getLeadershipListSuccess(LeadershipListResponse response) {
        load(response);
    }

    @Override
    public void getEnterpriseListSuccess(LeadershipListResponse response) {
        load(response);
    }

    /**
     * Shared by both success callbacks. On page 1 the data is replaced even if empty, and an empty
     * later page keeps the earlier rows. Load-more stays on while mPageIndex is below the total,
     * so page 2 of 4 keeps it and page 4 of 4 ends it.
     */
    private void load(LeadershipListResponse response) {
        mMyHandler.removeCallbacksAndMessages(null);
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
        if (mPageIndex < response.getTotalPage() && response.getRows() != null) {
            mAdapter.setOnLoadMoreListener(this, mRecycler);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }

    /**
     * The pageIndex argument itself goes to the presenter, so onLoadMoreRequested must pass the
     * value it has already incremented.
     */
    private void refreshList(int pageIndex) {
        if (1 == pageIndex) {
            mPageIndex = 1;
        }
        if (mType == 1) {
            mPresenter.getLeadershipList(mRegionIndexCode, pageIndex, Cons.PAGE_SIZE);
        } else {
            mPresenter.getEnterpriseList(mRegionIndexCode, pageIndex, Cons.PAGE_SIZE);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPageIndex++;
        refreshList(mPageIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMyHandler.removeCallbacksAndMessages(null);
        mMyHandler = null;
        // Also releases the region popup held by the shared SelectRegionManager, which the toolbar
        // button may have opened.
        SelectRegionManager.getInstance().destroyPopup();
    }
}
