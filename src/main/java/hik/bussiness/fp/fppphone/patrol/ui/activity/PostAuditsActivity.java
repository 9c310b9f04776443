/*
 * Shows audit records for post checks page by page, with pull-to-refresh, load-more and a filter
 * popup. refreshList sends the current filter fields and mPageIndex to the presenter, which
 * answers through findSelfExaminePageSuccess. That callback replaces the adapter data on page 1
 * and appends it on later pages, then decides whether load-more stays enabled. Picking a filter in
 * the popup, or returning from the check screen with result code 101, reloads from page 1.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.R2;
import hik.bussiness.fp.fppphone.common.Cons;
import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity;
import hik.bussiness.fp.fppphone.common.util.RxViewClicksUtil;
import hik.bussiness.fp.fppphone.patrol.data.PatrolRepositoryManager;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.EnterpriseListResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PostAuditsResponse;
import hik.bussiness.fp.fppphone.patrol.di.component.DaggerPostAuditsComponent;
import hik.bussiness.fp.fppphone.patrol.di.module.PostAuditsModule;
import hik.bussiness.fp.fppphone.patrol.func.postinspect.PostInspectActivity;
import hik.bussiness.fp.fppphone.patrol.func.postinspectdetail.PostInspectDetailActivity;
import hik.bussiness.fp.fppphone.patrol.presenter.PostAuditsPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPostAuditsContract;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.PostAuditsAdapter;
import hik.bussiness.fp.fppphone.patrol.ui.view.FliterPostAuditsPopup;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.KeyboardUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Description: 岗位检查审核界面
 */
public class PostAuditsActivity extends PatrolBaseActivity<PostAuditsPresenter> implements IPostAuditsContract.IPostAuditsView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.fp_fppphone_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R2.id.fp_fppphone_mrl_refresh)
    MaterialRefreshLayout mRefresh;
    private PostAuditsAdapter mAdapter;
    /**
     * Used only to schedule a fallback that ends the refresh animation; its callbacks are cleared
     * when data arrives and on destroy.
     */
    private Handler mMyHandler;
    /**
     * Current page, starting at 1. It is reset by refreshList(1) and advanced by
     * onLoadMoreRequested, and it stays null until the first refreshList(1) in init.
     */
    private Integer mPageIndex;
    private FliterPostAuditsPopup mListDropPopup;
    /**
     * Together with mExamineUserId and mState, this is sent with every request; all three stay
     * null until a filter is chosen in the popup.
     */
    private String mEnterpriseId;
    private String mExamineUserId;
    private Integer mState;
    @BindView(R2.id.fp_fppphone_tv_check)
    TextView tvCheck;
    @BindView(R2.id.fl_fpbphone_judge_filter_icon)
    FrameLayout flFilter;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_activity_post_audits;
    }

    @Override
    protected void init() {
        updateTitle(getString(R.string.fp_fppphone_post_audits_title));
        mMyHandler = new Handler();
        mAdapter = new PostAuditsAdapter();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
        // The layout's own load-more is off because paging is driven by the adapter's load-more
        // listener instead.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshList(1);
                // Clears any earlier timeout first, so only one fallback is pending at a time.
                mMyHandler.removeCallbacksAndMessages(null);
                // If no response arrives within 3 * 1000 ms, the spinner is stopped anyway;
                // findSelfExaminePageSuccess cancels this timeout when data does come.
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.finishRefresh();
                        mRefresh.finishRefreshLoadMore();
                    }
                }, 3 * 1000);
            }
        });
        initClick();
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check screen is started with request code 101, but onActivityResult reloads
                // based on the result code being 101.
                JumpUtil.startForResult(PostAuditsActivity.this, PostInspectActivity.class, 101, null);
            }
        });
        mRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the adapter's current data list, so the tapped row's id
                // travels under "intent_id".
                bundle.putString("intent_id", mAdapter.getData().get(position).getId());
                JumpUtil.overlay(PostAuditsActivity.this, PostInspectDetailActivity.class, bundle);
            }
        });
        refreshList(1);
    }

    private void initClick() {
        RxViewClicksUtil.getInstance().click(flFilter, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                KeyboardUtil.hideSoftInput(PostAuditsActivity.this);
                // The popup is built once and reused, so the enterprise list is fetched only on
                // that first creation.
                if (null == mListDropPopup) {
                    mListDropPopup = new FliterPostAuditsPopup(PostAuditsActivity.this, flFilter);
                    mListDropPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    });
                    mListDropPopup.setItemClickListener(new FliterPostAuditsPopup.OnFilterClickListener() {
                        @Override
                        public void onClick(Integer status, String enterpriseId, String examineUserId) {
                            // Stores the chosen filter and restarts at page 1, so rows from the
                            // old filter are replaced rather than mixed in.
                            mEnterpriseId = enterpriseId;
                            mState = status;
                            mExamineUserId = examineUserId;
                            refreshList(1);
                        }
                    });
                    getEnterpriseList();
                }
                mListDropPopup.showAtLocation(mRecyclerview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

    }

    private void getEnterpriseList() {
        PatrolRepositoryManager.getInstance().getmApiService()
                .getAuthEnterpriseList("root000000")
                .compose(RxHttpResponseCompat.compatResult()).subscribe(new ErrorHandleObserver<List<EnterpriseListResponse>>(getApplicationContext()) {
            @Override
            public void onNext(List<EnterpriseListResponse> bean) {
                // The response may arrive at any later time, so the popup is checked before being
                // filled.
                if (null != mListDropPopup)
                    mListDropPopup.setEnterpriseList(bean);
            }
        });
    }

    private void refreshList(int pageIndex) {
        // Only page 1 resets the counter; for any other value the caller has already set
        // mPageIndex, and the field, not the argument, is sent. For example, onLoadMoreRequested
        // sets mPageIndex to 2 and then calls refreshList(2), which sends 2.
        if (1 == pageIndex) {
            mPageIndex = 1;
        }
        mPresenter.changePatrolPerson(mEnterpriseId, mExamineUserId, mPageIndex, Cons.PAGE_SIZE, mState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPostAuditsComponent.builder()
                .appComponent(appComponent)
                .postAuditsModule(new PostAuditsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void findSelfExaminePageSuccess(PostAuditsResponse postAuditsResponse) {
        mMyHandler.removeCallbacksAndMessages(null);
        // With null or empty rows, page 1 clears the list, while a later page leaves the rows
        // already shown untouched.
        if (null == postAuditsResponse.getRows() || postAuditsResponse.getRows().size() == 0) {
            if (mPageIndex == 1) {
                mAdapter.setNewData(postAuditsResponse.getRows());
            }
        } else {
            if (mPageIndex == 1) {
                mAdapter.setNewData(postAuditsResponse.getRows());
            } else {
                mAdapter.addData(postAuditsResponse.getRows());
            }
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
        // Load-more stays on while pages remain. With totalPage 3, pages 1 and 2 re-register the
        // listener, and page 3 disables load-more and shows the end marker.
        if (mPageIndex < postAuditsResponse.getTotalPage() && null != postAuditsResponse.getRows()) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerview);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advancing before the request makes the response append, because mPageIndex is no longer
        // 1.
        mPageIndex++;
        refreshList(mPageIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending refresh timeout so it cannot touch views after destroy.
        mMyHandler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return carrying result code 101 reloads the first page, whatever the request code.
        if (resultCode == 101)
            refreshList(1);
    }
}
