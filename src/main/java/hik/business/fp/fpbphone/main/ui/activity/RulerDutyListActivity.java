/*
 * Shows a paged, searchable list of leadership duty files for one region and file type, and opens
 * a file's detail screen when an item child is tapped. Start-up reads the filters from the launch
 * bundle, builds the views and asks the presenter for page 1. Search, pull-to-refresh and the
 * adapter's load-more all go through refreshList, and the presenter answers through
 * getRulerDutyListSuccess. mPageIndex is the shared state: it says which page a reply belongs to,
 * and so whether its rows replace or extend the list.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.data.bean.response.RulerDutyListResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerRulerDutyListComponent;
import hik.business.fp.fpbphone.main.di.module.RulerDutyListModule;
import hik.business.fp.fpbphone.main.presenter.RulerDutyListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IRulerDutyListContract;
import hik.business.fp.fpbphone.main.ui.adapter.RulerDutyListAdapter;
import hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.searchbar.HuiBaseSearchBar;

/**
 * 首    页 > 领导履职 > 履职清单
 */
public class RulerDutyListActivity extends BaseMVPDaggerActivity<RulerDutyListPresenter>
        implements IRulerDutyListContract.IRulerDutyListView, BaseQuickAdapter.RequestLoadMoreListener {


    private MaterialRefreshLayout mRefresh;
    RecyclerView mRecycler;
    HuiBaseSearchBar mSearchBar;

    /**
     * Page currently requested or shown, starting at 1; any fresh query resets it to 1 and each
     * load-more raises it by one.
     */
    private int mPageIndex = 1;
    private RulerDutyListAdapter mAdapter;
    private Handler mMyHandler;

    private ToolBarOption mToolBarOption;
    private String mRegionIndexCode;//区域indexcode
    private String mEntIndexCode;//企业indexCode
    private String mEntName;//企业名称
    private String mName;//搜索条件
    private int mFileType;//文件类型
    public static final String INTENT_ENT_INDEXCODE = "intent_ent_indexcode";
    public static final String INTENT_ENT_INDEXNAME = "intent_ent_indexname";
    public static final String INTENT_REGION_INDEXCODE = "intent_region_indexcode";
    public static final String INTENT_FILE_TYPE = "intent_file_type";

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection graph with this activity as the module's view and injects it, which
        // fills mPresenter that every list request uses.
        DaggerRulerDutyListComponent.builder()
                .appComponent(appComponent)
                .rulerDutyListModule(new RulerDutyListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_rulerduty_list;
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        // Without a bundle every filter stays null and mFileType stays 0; a missing int key in a
        // present bundle also reads as 0.
        if (parms != null) {
            mEntIndexCode = parms.getString(INTENT_ENT_INDEXCODE);
            mEntName = parms.getString(INTENT_ENT_INDEXNAME);
            mRegionIndexCode = parms.getString(INTENT_REGION_INDEXCODE);
            mFileType = parms.getInt(INTENT_FILE_TYPE);
        }
    }

    @Override
    protected void init() {
        mToolBarOption = new ToolBarOption()
                .setTitle(getString(R.string.fp_fpbphone_rulerduty_title));
        setToolBar(mToolBarOption);
        initView();
    }

    private void initView() {
        mMyHandler = new Handler();
        mRefresh = (MaterialRefreshLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_mrl_refresh);
        mRecycler = (RecyclerView) ViewUtil.findViewById(this, R.id.fp_fpbphone_recyclerview);
        mSearchBar = (HuiBaseSearchBar) ViewUtil.findViewById(this, R.id.fp_fpbphone_searchbar);

        mAdapter = new RulerDutyListAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //文件详情
                Bundle bundle = new Bundle();
                // The tapped row's id and the fixed type 3 are the only data the detail screen
                // receives.
                bundle.putString("intent_file_id",
                        mAdapter.getItem(position).getId());
                bundle.putInt("intent_type", 3);
                JumpUtil.overlay(RulerDutyListActivity.this, LeadershipFileActivity.class, bundle);
            }
        });

        // The refresh layout's own pull-up loading is off; further pages come from the adapter's
        // load-more instead.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //下拉刷新
                refreshList(1);
                // Cancels any earlier pending timer so only the newest refresh schedules a finish.
                mMyHandler.removeCallbacksAndMessages(null);
                // Fallback that stops the spinner after 3 seconds even if no success reply
                // arrives; a reply stops it sooner.
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.finishRefresh();
                        mRefresh.finishRefreshLoadMore();
                    }
                }, 3000);
            }
        });

        mSearchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchBar.setEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //按下done、search、next按钮都做搜索
                if (i == EditorInfo.IME_ACTION_NEXT
                        || i == EditorInfo.IME_ACTION_DONE
                        || i == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is kept in mName, so later load-more pages reuse the same filter
                    // until the next search.
                    mName = mSearchBar.getEditText().getText().toString();
                    refreshList(1);
                    // Returning true consumes the action; any other action falls through to
                    // default handling.
                    return true;
                }
                return false;
            }
        });
        refreshList(1);

    }

    private void refreshList(int action) {
        // Only action 1 resets paging; for any other value the caller has already set mPageIndex,
        // so the argument acts only as a flag.
        if (1 == action) {
            mPageIndex = 1;
        }
        // Sends region, enterprise name, search text and file type with the current page and the
        // shared page size; the reply arrives through getRulerDutyListSuccess.
        mPresenter.getRulerDutyList(mRegionIndexCode, mEntName, mName, mFileType, mPageIndex, Cons.PAGE_SIZE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment requests the next page: after page 1, mPageIndex becomes 2 and
        // refreshList(2) leaves it unchanged, so page 2 is requested.
        refreshList(++mPageIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending 3-second finish so it cannot touch the refresh view after the activity
        // is gone.
        mMyHandler.removeCallbacksAndMessages(null);
        mMyHandler = null;
        // The region popup manager is a shared singleton, so its popup is released here
        // explicitly.
        SelectRegionManager.getInstance().destroyPopup();

    }


    @Override
    public void getRulerDutyListSuccess(RulerDutyListResponse response) {
        if (response.getRows() != null && response.getRows().size() != 0) {
            // Page 1 replaces the list so a new search or refresh does not keep old rows; later
            // pages append.
            if (mPageIndex == 1) {
                mAdapter.setNewData(response.getRows());
            } else {
                mAdapter.addData(response.getRows());
            }
        } else if (mPageIndex == 1) {
            // Null or empty rows on page 1 replace the whole list; an empty later page keeps it.
            mAdapter.setNewData(response.getRows());
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
        // Load-more stays enabled only while pages remain: with 3 total pages, page 2 keeps the
        // listener and page 3 ends it; null rows also end it.
        if (mPageIndex < response.getTotalPage() && response.getRows() != null) {
            mAdapter.setOnLoadMoreListener(this, mRecycler);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        // Stops the spinner now rather than waiting for the 3-second fallback.
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }


}
