/*
 * Shows duty-performance counts by category, filtered by a region and an enterprise picked in a
 * bottom filter popup. The filter popup is built on first tap and then reused. Its region button
 * opens a region picker, and its unit button fetches the authorised enterprise list and then opens
 * a drop-up list of units. The region code and the enterprise id and name sit in fields shared by
 * the filter's select callback, refreshList and the row click. The row click passes them, with the
 * row's code, to RulerDutyListActivity. getRulerDutyListSuccess replaces all rows and stops the
 * refresh spinner.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.MainRepositoryManager;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.RulerDutyCountResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerRulerDutyCountComponent;
import hik.business.fp.fpbphone.main.di.module.RulerDutyCountModule;
import hik.business.fp.fpbphone.main.presenter.RulerDutyCountPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IRulerDutyCountContract;
import hik.business.fp.fpbphone.main.ui.adapter.RulerDutyCountAdapter;
import hik.business.fp.fpbphone.main.ui.view.ListDropUpPopup;
import hik.business.fp.fpbphone.main.ui.view.RulerDutyFliterPopup;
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

import java.util.ArrayList;
import java.util.List;

/**
 * @Description：履职统计
 */
public class RulerDutyCountActivity extends BaseMVPDaggerActivity<RulerDutyCountPresenter> implements IRulerDutyCountContract.IRulerDutyCountView {


    private int mPageIndex = 1;
    private Handler mMyHandler;
    RecyclerView mRecycler;
    private MaterialRefreshLayout mRefresh;
    private RulerDutyCountAdapter mAdapter;
    /**
     * mIndexCode, mEntId and mEntName hold the current filter; they are written by the filter
     * popup's onSelect and read by refreshList and the row click, all as null until a filter is
     * applied.
     */
    private String mIndexCode, mEntName, mName, mResponsibility, mLevel, mEntId;
    private ToolBarOption mToolBarOption;
    private ListDropUpPopup mLevelDropPopup, mResponsibilityDropPopup;
    FrameLayout mIvFilter;
    /**
     * Built lazily in showFilterPopup and kept afterwards, so region and enterprise choices stay
     * in it between openings.
     */
    private RulerDutyFliterPopup popup;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerRulerDutyCountComponent.builder().appComponent(appComponent).rulerDutyCountModule(new RulerDutyCountModule(this)).build().inject(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_rulerduty_count;
    }

    @Override
    protected void init() {
        mToolBarOption = new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_rulerduty_title));
        setToolBar(mToolBarOption);
        initView();
    }

    private void initView() {
        mMyHandler = new Handler();
        mRefresh = ViewUtil.findViewById(this, R.id.fp_fpbphone_mrl_refresh);
        mRecycler = ViewUtil.findViewById(this, R.id.fp_fpbphone_recyclerview);
        mIvFilter = ViewUtil.findViewById(this, R.id.fp_fpbphone_imageview);
        mAdapter = new RulerDutyCountAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // Opens the detail list for the tapped category, carrying the current region and
        // enterprise filter with it.
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter ad, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("intent_region_indexcode", mIndexCode);
                bundle.putString("intent_ent_indexcode", mEntId);
                bundle.putString("intent_ent_indexname",mEntName);
                // The row's code tells the next screen which category was tapped; position comes
                // from the touch listener and indexes the adapter's data.
                bundle.putInt("intent_file_type", mAdapter.getData().get(position).getCode());
                JumpUtil.overlay(RulerDutyCountActivity.this, RulerDutyListActivity.class, bundle);
            }
        });
        // The refresh layout's own load-more is turned off, since this screen loads all counts in
        // one request.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshList();
                // Cancels any earlier timeout before posting a new one, so only the latest
                // 3-second fallback stops the spinner when no reply arrives.
                mMyHandler.removeCallbacksAndMessages(null);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.finishRefresh();
                        mRefresh.finishRefreshLoadMore();
                    }
                }, 3000L);
            }
        });
        mIvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopup();
            }
        });
        // The first load runs with every filter field still null.
        refreshList();
    }

    private void showFilterPopup() {
        if (popup == null) {
            // Uses the application context, and the listeners below are set only once, when the
            // popup is created.
            popup = new RulerDutyFliterPopup(getApplicationContext());

            popup.setOnSelectListener(new RulerDutyFliterPopup.OnSelectListener() {
                @Override
                public void onSelect(String regionIndexCode, EnterpriseListResponse response) {
                    // Stores the chosen region and enterprise, then reloads the counts with the
                    // new filter. The enterprise is null when none was chosen or after reset.
                    mIndexCode = regionIndexCode;
                    mEntId = response == null ? null : response.getIndexCode();
                    mEntName = response == null ? null : response.getName();
                    refreshList();
                }
            });
            popup.setOnItemViewClickListener(new RulerDutyFliterPopup.OnItemViewClickListener() {
                @Override
                public void onRegionClick() {
                    showRegionPopup();
                }

                @Override
                public void onUnitClick(String regionIndexCode) {
                    // Lists enterprises under the chosen region, or the root code when none is
                    // chosen, and opens the unit picker once the list arrives.
                    MainRepositoryManager.getInstance().getmApiService().getAuthEnterpriseList(regionIndexCode == null ? "root000000" : regionIndexCode)
                            .compose(RxHttpResponseCompat.compatResult())
                            .subscribe(new ErrorHandleObserver<List<EnterpriseListResponse>>(getApplicationContext()) {
                                @Override
                                public void onNext(List<EnterpriseListResponse> bean) {
                                    // showUnitPopup reads the list back from the popup, so the
                                    // list is stored first and only then is the picker opened.
                                    if (popup !=null) {
                                        popup.setEnterpriseList(bean);
                                        showUnitPopup();
                                    }
                                }
                            });
                }
            });
        }
        // Runs on every tap, re-showing the same popup at the bottom centre of the window that
        // holds the list.
        popup.showAtLocation(mRecycler, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showRegionPopup() {
        // The region picker is anchored to the filter icon and comes from the shared
        // SelectRegionManager instance.
        SelectRegionManager.getInstance().showSelectRegionPopup(this, 1, findViewById(R.id.fp_fpbphone_imageview), new SelectRegionPopup.OnItemSelectedRegionener() {
            @Override
            public void onClick(String regionIndexCode, String regionName) {
                // The region is stored in the filter popup first, so getRegionIndexCode on the
                // next line already returns the new code. The enterprise list is then refetched
                // for that region without opening the unit picker.
                popup.setRegion(regionIndexCode, regionName);
                MainRepositoryManager.getInstance().getmApiService().getAuthEnterpriseList(popup == null ? "root000000" : popup.getRegionIndexCode())
                        .compose(RxHttpResponseCompat.compatResult())
                        .subscribe(new ErrorHandleObserver<List<EnterpriseListResponse>>(getApplicationContext()) {
                            @Override
                            public void onNext(List<EnterpriseListResponse> bean) {
                                if (popup !=null) {
                                    popup.setEnterpriseList(bean);
                                }
                            }
                        });
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    private void showUnitPopup() {
        // Copies the popup's list so the click handler indexes the same items the drop-up was
        // built from; a null list gives an empty picker.
        final List<EnterpriseListResponse> data = new ArrayList<>();
        if (popup.getEnterpriseList() != null) {
            data.addAll(popup.getEnterpriseList());
        }
        // A new drop-up is built on each call, so it always reflects the latest enterprise list.
        final ListDropUpPopup mUnitDropPopup = new ListDropUpPopup<EnterpriseListResponse>(this, data);
        mUnitDropPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        mUnitDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The chosen enterprise goes only into the filter popup; the fields here change
                // when the popup reports a selection through onSelect.
                popup.setEnterprise(data.get(position));
                mUnitDropPopup.dismiss();
            }
        });
        mUnitDropPopup.showAtLocation(mTVRight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void refreshList() {
        // Filters by the enterprise name rather than its id; the last argument is always 0 in this
        // class.
        mPresenter.getRulerDutyCount(mIndexCode, mEntName, mName, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMyHandler.removeCallbacksAndMessages(null);
        mMyHandler = null;
        // Tears down the region popup held by SelectRegionManager's shared instance.
        SelectRegionManager.getInstance().destroyPopup();
    }

    @Override
    public void getRulerDutyListSuccess(List<RulerDutyCountResponse> response) {
        // A reply has arrived, so the pending 3-second fallback is cancelled. The whole result
        // then replaces the rows, with no paging.
        mMyHandler.removeCallbacksAndMessages(null);
        mAdapter.setNewData(response);
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }
}
