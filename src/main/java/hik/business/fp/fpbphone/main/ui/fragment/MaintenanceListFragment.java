/*
 * Shows a paged list of maintenance work orders of one type, loaded through the injected presenter
 * and reloaded by pull-down, by scrolling to the end or by a MaintenanceEvent on the EventBus.
 * refreshList sends page requests and getMaintenanceListSuccess receives the answers. Both use
 * mPageIndex, which decides whether a response replaces or extends the adapter data. The type is
 * kept in mType and read back from the arguments in init, so every request carries it. Tapping a
 * row opens a detail screen chosen by fault source, and setWorkOrderStatus lets the host patch one
 * row's status without reloading.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.data.bean.eventbus.DataEvent;
import hik.business.fp.fpbphone.main.data.bean.eventbus.MaintenanceEvent;
import hik.business.fp.fpbphone.main.data.bean.response.MaintenanceListResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerMaintenanceListComponent;
import hik.business.fp.fpbphone.main.di.module.MaintenanceListModule;
import hik.business.fp.fpbphone.main.presenter.MaintenanceListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceListContract;
import hik.business.fp.fpbphone.main.ui.activity.MainenanceFaultWorkOrderActivity;
import hik.business.fp.fpbphone.main.ui.activity.MainenanceFireDeviceMainActivity;
import hik.business.fp.fpbphone.main.ui.activity.MainenancePatrolActivity;
import hik.business.fp.fpbphone.main.ui.adapter.MaintenanceListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaintenanceListFragment extends BaseMVPDaggerFragment<MaintenanceListPresenter>
        implements IMaintenanceListContract.IMaintenanceListView, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView mRecycler;
    Button mBtnAdd;
    private MaterialRefreshLayout mRefresh;
    private Handler mMyHandler;
    private MaintenanceListAdapter mAdapter;
    /**
     * Page most recently requested, starting at 1; refreshList(1) resets it and
     * onLoadMoreRequested advances it before requesting.
     */
    private int mPageIndex = 1;
    private int mType;
    private String mId;

    public MaintenanceListFragment() {
    }

    /**
     * The type is kept in a field and in the fragment arguments.
     */
    public static MaintenanceListFragment newInstance(int type) {
        MaintenanceListFragment fragment = new MaintenanceListFragment();
        fragment.setArguments(new Bundle());
        fragment.setType(type);
        return fragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMaintenanceListComponent
                .builder()
                .appComponent(appComponent)
                .maintenanceListModule(new MaintenanceListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void lazyLoad() {
        refreshList(1);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_fragment_maintenance_list;
    }

    @Override
    protected void init(View view) {
        // Arguments survive when the system recreates the fragment through the empty constructor,
        // so the type stored by setType is read back here; without the key, mType stays as it is.
        if (getArguments() != null && getArguments().containsKey("type")) {
            mType = getArguments().getInt("type");
        }
        initView(view);
    }

    private void initView(View view) {
        // Registered with each new view and unregistered in onDestroyView, so onEvent runs only
        // while a view exists.
        EventBus.getDefault().register(this);
        mMyHandler = new Handler();
        // 绑定View
        mRefresh = ViewUtil.findViewById(view, R.id.fp_fpbphone_mrl_refresh);
        mRecycler = ViewUtil.findViewById(view, R.id.fp_fpbphone_rv);

        mAdapter = new MaintenanceListAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Bundle bd = new Bundle();
                MaintenanceListResponse.RowsBean item = mAdapter.getItem(i);
                bd.putString("intent_id", item.getWorkOrderId());

                // 按故障来源跳转到对应的工单页面
                switch (item.getFaultSource()) {
                    case 1:
                    case 7:
                    case 8:
                        JumpUtil.startForResult(getActivity(), MainenanceFaultWorkOrderActivity.class, Cons.REQUEST_CODE_DETAIL, bd);
                        break;
                    case 2:
                        JumpUtil.startForResult(getActivity(), MainenanceFireDeviceMainActivity.class, Cons.REQUEST_CODE_DETAIL, bd);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        JumpUtil.startForResult(getActivity(), MainenancePatrolActivity.class, Cons.REQUEST_CODE_DETAIL, bd);
                        break;
                    default:
                        break;
                }
            }
        });
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Clearing pending callbacks before posting keeps only one delayed stop, so
                // repeated pulls restart the 3000 ms window; a success response cancels it and
                // stops the spinner itself.
                refreshList(1);
                // 3s后自动关闭刷新状态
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
    }

    /**
     * Scans for the first row whose work order id matches (TextUtils.equals, so two nulls match)
     * and updates and redraws only that row; e.g. with ids A, B and C, passing B changes position
     * 1, and no match changes nothing.
     */
    public void setWorkOrderStatus(String workorderId, int workOrderStatus) {
        if (mAdapter.getItemCount() > 0) {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                if (TextUtils.equals(mAdapter.getItem(i).getWorkOrderId(), workorderId)) {
                    mAdapter.getItem(i).setWorkOrderStatus(workOrderStatus);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increments so the field already names the new page when the response arrives; after
        // page 1 this requests page 2, which the success handler appends.
        refreshList(++mPageIndex);
    }

    /**
     * 刷新页面
     */
    private void refreshList(int pageIndex) {
        if (1 == pageIndex) {
            mPageIndex = 1;
        }
        mPresenter.getMaintenanceList(mType, pageIndex, Cons.PAGE_SIZE);
    }

    /**
     * When getArguments is null only the field is set, and init cannot restore the type after
     * recreation.
     */
    public void setType(int finish) {
        this.mType = finish;
        if (getArguments() != null) {
            getArguments().putInt("type", finish);
        }
    }

    @Override
    public void getMaintenanceListSuccess(MaintenanceListResponse response) {
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
        }

        // Non-empty rows replace the data on page 1 and are appended on later pages.
        if (response.getRows() != null && response.getRows().size() != 0) {
            if (mPageIndex == 1) {
                mAdapter.setNewData(response.getRows());
            } else {
                mAdapter.addData(response.getRows());
            }
        } else if (mPageIndex == 1) {
            // Null or empty rows on page 1 clear the list; an empty later page keeps it.
            mAdapter.setNewData(response.getRows());
        }
        mAdapter.notifyDataSetChanged();

        mAdapter.loadMoreComplete();
        // 设置显示加载更多
        if (mPageIndex < response.getTotalPage() && null != response.getRows()) {
            mAdapter.setOnLoadMoreListener(this, mRecycler);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd(); // 显示没有更多
        }
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();

        // 传递数字
        int total = response.getTotal();
        // Publishes the total keyed by the type as text, e.g. type 2 posts "2".
        EventBus.getDefault().post(new DataEvent(mType + "", total));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Drops the pending delayed stop before the handler is nulled, so it cannot touch the
        // refresh layout after the view is gone.
        mMyHandler.removeCallbacksAndMessages(null);

        mMyHandler = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MaintenanceEvent event) { // 更新列表
        // Delivered on the main thread; only events with code DEFAULT reload from page 1.
        if (event.getCode() == MaintenanceEvent.DEFAULT) {
            refreshList(1);
        }
    }
}
