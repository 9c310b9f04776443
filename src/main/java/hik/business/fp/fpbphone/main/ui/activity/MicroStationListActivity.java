/*
 * Shows a paged, filterable list of micro stations and opens a detail screen for a tapped row.
 * Every query goes through refreshList, which sends the current unit id, region code, level, name
 * and responsibility with a page number to the presenter. The presenter answers through
 * getMSListSuccess, which replaces or appends rows based on mPageIndex and turns paging on or off.
 * The filter popup and its level, responsibility, region and unit choosers write their choices
 * into the filter popup; only its select callback copies them into this activity's fields and
 * reloads page 1. Unit lists are fetched per region, and their subscriptions go into the
 * presenter's disposable set.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.MainRepositoryManager;
import hik.business.fp.fpbphone.main.data.bean.BaseListPopBean;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.MicroStationListResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerMicroStationListComponent;
import hik.business.fp.fpbphone.main.di.module.MicroStationListModule;
import hik.business.fp.fpbphone.main.presenter.MicroStationListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMicroStationListContract;
import hik.business.fp.fpbphone.main.ui.adapter.MicroStationListAdapter;
import hik.business.fp.fpbphone.main.ui.view.ListDropUpPopup;
import hik.business.fp.fpbphone.main.ui.view.MSFliterPopup;
import hik.business.fp.fpbphone.main.ui.view.SelectRegionPopup;
import hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.searchbar.HuiBaseSearchBar;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 微站列表
 *
 */
public class MicroStationListActivity extends BaseMVPDaggerActivity<MicroStationListPresenter> implements IMicroStationListContract.IMicroStationListView, BaseQuickAdapter.RequestLoadMoreListener {

    HuiBaseSearchBar mSearchBar;
    FrameLayout mIvFilter;
    RecyclerView mRecycler;

    private Handler mMyHandler;
    private MaterialRefreshLayout mRefresh;

    /**
     * Last page requested, starting at 1. refreshList(1) resets it and onLoadMoreRequested
     * pre-increments it. getMSListSuccess reads this field, not the page sent with the request, to
     * choose between replacing and appending rows.
     */
    private int mPageIndex = 1;
    private MSFliterPopup popup;
    private MicroStationListAdapter mAdapter;
    private ToolBarOption mToolBarOption;

    /**
     * Filter values sent with every list request. Each stays null until the filter popup sets it,
     * or the search bar for mName. Level and responsibility go back to null when the popup reports
     * 0.
     */
    private String mEntId;
    private String mIndexCode;
    private String mName;
    private String mLevel;
    private String mResponsibility;
    /**
     * Both choosers are built on first use and then reused, so their item lists are fixed for the
     * life of the screen.
     */
    private ListDropUpPopup mLevelDropPopup;
    private ListDropUpPopup mResponsibilityDropPopup;


    /**
     * mPresenter, which every list request and every subscription below relies on, is filled in by
     * this injection. The module wraps this activity as the contract's view.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMicroStationListComponent.builder()
                .appComponent(appComponent)
                .microStationListModule(new MicroStationListModule(this))
                .build().inject(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_microstation_list;
    }

    /**
     * Sets the toolbar title, then builds the views; the first page request is made at the end of
     * initView.
     */
    @Override
    protected void init() {
        mToolBarOption = new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_ms_title));
        setToolBar(mToolBarOption);
        initView();
    }

    /**
     * Binds the views and wires the adapter, pull-to-refresh, the filter button and the search
     * bar, then requests page 1 with no filters set.
     */
    private void initView() {
        mMyHandler = new Handler();
        mRefresh = (MaterialRefreshLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_mrl_refresh);
        mRecycler = (RecyclerView) ViewUtil.findViewById(this, R.id.fp_fpbphone_recyclerview);
        mIvFilter = (FrameLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_imageview);
        mSearchBar = (HuiBaseSearchBar) ViewUtil.findViewById(this, R.id.fp_fpbphone_searchbar);
        mAdapter = new MicroStationListAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // Opens the detail screen with the tapped row's id.
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString(MicroStationDetailActivity.INTENT_ID, mAdapter.getItem(position).getId());
                JumpUtil.overlay(MicroStationListActivity.this, MicroStationDetailActivity.class, bundle);
            }
        });

        // Bottom paging is handled by the adapter's load-more listener, not by the refresh layout.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                refreshList(1);
                // Any timer left from an earlier pull is removed first, so only one is pending.
                // After 3000 ms the spinner is stopped even if no response came; getMSListSuccess
                // stops it sooner when data arrives.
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

        mIvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopup();
            }
        });

        mSearchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchBar.setEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // DONE, NEXT and SEARCH all count as a search. The box text becomes mName and the
                // list restarts at page 1, keeping the other filters; an empty box sends an empty
                // string, not null. Other actions return false so the default handling runs.
                if(actionId == EditorInfo.IME_ACTION_DONE|| actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_SEARCH){
                    mName= mSearchBar.getEditText().getText().toString();
                    refreshList(1);
                    return true;
                }
                return false;
            }
        });

        // Initial load: page 1 with every filter field still null.
        refreshList(1);
    }

    /**
     * 显示筛选弹框
     */
    private void showFilterPopup() {
        // The filter popup is built once with the application context and then reused, so
        // selections made in it remain when it is shown again.
        if (null == popup) {
            popup = new MSFliterPopup(this.getApplicationContext());
            popup.setOnSelectListener(new MSFliterPopup.OnSelectListener() {

                @Override
                public void onSelect(int level, int responsibility, String id, String unitId) {
                    // The popup uses 0 for no choice, which becomes null; any other number is sent
                    // as text, for example level 2 becomes "2".
                    mLevel = level == 0 ? null : String.valueOf(level);
                    mResponsibility = responsibility == 0 ? null : String.valueOf(responsibility);
                    mIndexCode = id;
                    mEntId = unitId;
                    refreshList(1);
                }
            });
            popup.setOnItemViewClickListener(new MSFliterPopup.OnItemViewClickListener() {
                @Override
                public void onLevelClick() {
                    showLevelPopup();
                }

                @Override
                public void onResponsibilityClick() {
                    showResponsibilityPopup();
                }

                @Override
                public void onRegionClick() {
                    showRegionPopup();
                }

                @Override
                public void onUnitClick(String indexCode) {
                    // Fetches units for the region chosen in the popup; when no region is chosen,
                    // the constant code string is sent in its place.
                    MainRepositoryManager.getInstance().getmApiService().getAuthEnterpriseList(popup.getRegionIndexCode() == null ? "root000000" : popup.getRegionIndexCode())
                            .compose(RxHttpResponseCompat.<List<EnterpriseListResponse>>compatResult())
                            .subscribe(new ErrorHandleObserver<List<EnterpriseListResponse>>(getApplicationContext()) {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Disposed with the presenter when the screen is destroyed.
                                    mPresenter.getCompositeDisposable().add(d);
                                }

                                // The fetched units are stored in the filter popup first, because
                                // showUnitPopup builds its list from the popup's stored copy.
                                @Override
                                public void onNext(List<EnterpriseListResponse> bean) {
                                    if(popup == null){
                                        return;
                                    }
                                    popup.setEnterpriseList(bean);
                                    showUnitPopup();
                                }
                            });

                }
            });
        }
        // Shown each time at the bottom of the screen, with the list view as the anchor.
        popup.showAtLocation(mRecycler, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 显示级别
     */
    private void showLevelPopup() {
        // Three fixed entries with values 1 to 3, labelled through DisplayUtil.getMSLevel. The
        // values used are the same ones onSelect turns into mLevel.
        if (null == mLevelDropPopup) {
            List<BaseListPopBean> data = new ArrayList<>();
            data.add(new BaseListPopBean(DisplayUtil.getMSLevel(getApplicationContext(), 1), 1));
            data.add(new BaseListPopBean(DisplayUtil.getMSLevel(getApplicationContext(), 2), 2));
            data.add(new BaseListPopBean(DisplayUtil.getMSLevel(getApplicationContext(), 3), 3));
            mLevelDropPopup = new ListDropUpPopup<BaseListPopBean>(this, data);
            mLevelDropPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            mLevelDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
                @Override
                public void onClick(int i) {
                    // The value goes into the filter popup, not into mLevel; it takes effect only
                    // when the filter popup reports a selection.
                    popup.setLevel(data.get(i).getValue());
                    mLevelDropPopup.dismiss();
                }
            });
        }
        mLevelDropPopup.showAtLocation(mTVRight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * 显示职责
     */
    private void showResponsibilityPopup() {
        // Same pattern as the level chooser: values 1 to 3, labelled through
        // DisplayUtil.getMSresponsibility, and built once.
        if (null == mResponsibilityDropPopup) {
            List<BaseListPopBean> data = new ArrayList<>();
            data.add(new BaseListPopBean(DisplayUtil.getMSresponsibility(getApplicationContext(), 1), 1));
            data.add(new BaseListPopBean(DisplayUtil.getMSresponsibility(getApplicationContext(), 2), 2));
            data.add(new BaseListPopBean(DisplayUtil.getMSresponsibility(getApplicationContext(), 3), 3));
            mResponsibilityDropPopup = new ListDropUpPopup<BaseListPopBean>(this, data);
            mResponsibilityDropPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            mResponsibilityDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
                @Override
                public void onClick(int i) {
                    // Stored in the filter popup; mResponsibility changes only through the filter
                    // popup's select callback.
                    popup.setResponsibility(data.get(i).getValue());
                    mResponsibilityDropPopup.dismiss();
                }
            });
        }
        mResponsibilityDropPopup.showAtLocation(mTVRight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Opens the shared region chooser anchored to the filter icon. A pick writes the region into
     * the filter popup and refetches that region's units into it, without opening the unit
     * chooser.
     */
    private void showRegionPopup() {
        SelectRegionManager.getInstance().showSelectRegionPopup(MicroStationListActivity.this,
                1, findViewById(R.id.fp_fpbphone_imageview),
                new SelectRegionPopup.OnItemSelectedRegionener() {
                    @Override
                    public void onClick(String regionIndexCode, String regionName) {
                        popup.setRegion(regionIndexCode, regionName);

                        MainRepositoryManager.getInstance().getmApiService()
                                .getAuthEnterpriseList(popup == null ? null : popup.getRegionIndexCode() == null ? "root000000" : popup.getRegionIndexCode())
                                .compose(RxHttpResponseCompat.<List<EnterpriseListResponse>>compatResult())
                                .subscribe(new ErrorHandleObserver<List<EnterpriseListResponse>>(getApplicationContext()) {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        mPresenter.getCompositeDisposable().add(d);
                                    }

                                    @Override
                                    public void onNext(List<EnterpriseListResponse> bean) {
                                        if(popup == null){
                                            return;
                                        }
                                        popup.setEnterpriseList(bean);
                                    }
                                });
                    }
                }, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
    }


    /**
     * Unlike the level and responsibility choosers, a new unit chooser is built on each call from
     * a copy of the popup's current unit list. If that list is null, the chooser is empty.
     */
    private void showUnitPopup() {
        List<EnterpriseListResponse> data = new ArrayList<>();
        if (popup.getEnterpriseList() != null) {
            data.addAll(popup.getEnterpriseList());
        }
        final ListDropUpPopup mUnitDropPopup = new ListDropUpPopup<EnterpriseListResponse>(this, data);
        mUnitDropPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        mUnitDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                // The chosen unit object goes to the filter popup, which later reports its id
                // through onSelect as unitId.
                popup.setEnterprise(data.get(i));
                mUnitDropPopup.dismiss();
            }
        });
        mUnitDropPopup.showAtLocation(mTVRight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Pre-increments before requesting, so after pages 1 and 2 have loaded, the next call asks for
     * page 3.
     */
    @Override
    public void onLoadMoreRequested() {
        refreshList(++mPageIndex);
    }

    /**
     * Page 1 resets mPageIndex. Any other page must already be stored in mPageIndex, as
     * onLoadMoreRequested does, because the response handler reads the field.
     */
    private void refreshList(int pageIndex) {
        if (1 == pageIndex) {
            this.mPageIndex = 1;
        }
        mPresenter.getMSList(mEntId, mIndexCode, mLevel, mName, mResponsibility, pageIndex, Cons.PAGE_SIZE);
    }

    @Override
    public void getMSListSuccess(MicroStationListResponse response) {
        // Non-empty rows replace the list on page 1 and are appended on later pages. Null or empty
        // rows clear the list only on page 1.
        if (null != response.getRows() && response.getRows().size() != 0) {
            if (mPageIndex == 1) {
                mAdapter.setNewData(response.getRows());
            } else {
                mAdapter.addData(response.getRows());
            }
        } else if (mPageIndex == 1) {//无数据
            mAdapter.setNewData(response.getRows());
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
        // Paging stops once the current page reaches the reported total or rows are null. For
        // example, with a total of 3, mPageIndex 3 ends paging, while mPageIndex 2 registers this
        // activity as the list's load-more listener.
        if (mPageIndex >= response.getTotalPage() || null == response.getRows()) {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.setOnLoadMoreListener(this, mRecycler);
        }
        // Stops both indicators when data arrives, so the 3000 ms timer from onRefresh only covers
        // a missing response.
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }

    /**
     * Drops any pending refresh timeout so it cannot run after destruction. Also releases the
     * region popup held by the shared SelectRegionManager instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMyHandler.removeCallbacksAndMessages(null);
        mMyHandler = null;
        SelectRegionManager.getInstance().destroyPopup();
    }
}
