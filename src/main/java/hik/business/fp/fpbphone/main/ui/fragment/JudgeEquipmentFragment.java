/*
 * Shows a paged, pull-to-refresh list of judged records in one of two modes picked by the type
 * argument: mode 0 queries judged devices with a set of filters, and any other value queries
 * judged networks with paging only. Requests go through the injected presenter, and both success
 * callbacks feed one shared handler that replaces or appends rows and decides whether more pages
 * can load. The page number, the filter fields and the refresh fallback handler are shared across
 * these paths. Filters arrive as a serialized body in an activity result, and a bus event with the
 * judge code reloads the first page; bus registration starts in init and ends in onDestroy.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.CommonUtil;
import hik.business.fp.fpbphone.main.data.bean.eventbus.DataEvent;
import hik.business.fp.fpbphone.main.data.bean.request.JudgeListBody;
import hik.business.fp.fpbphone.main.data.bean.request.JudgedNetBody;
import hik.business.fp.fpbphone.main.data.bean.response.JudgeListResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerJudgeEquipmentComponent;
import hik.business.fp.fpbphone.main.di.module.JudgeEquipmentModule;
import hik.business.fp.fpbphone.main.presenter.IJudgeEquipmentPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IJudgeEquipmentContract;
import hik.business.fp.fpbphone.main.ui.activity.JudgeEquipmentDetailActivity;
import hik.business.fp.fpbphone.main.ui.adapter.JudgeListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.common.fp.basekit.utils.JumpUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JudgeEquipmentFragment extends BaseMVPDaggerFragment<IJudgeEquipmentPresenter>

        implements IJudgeEquipmentContract.IjudgeEquipmentView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Last filter body received in onActivityResult and returned by getBundleDate; it stays null
     * until a result with data arrives. initNet builds its own local body and never reads this
     * field.
     */
    private JudgeListBody body;
    /**
     * Argument key for the list type: JUDGEEQUIPMENT selects the device query and enables item
     * clicks, and any other value selects the network query.
     */
    public static final String TYPE = "type";
    public static final int JUDGEEQUIPMENT = 0;
    public static final int JUDGENET = 1;

    /**
     * Created in init on the thread running it, and used only for the delayed refresh fallback,
     * which each response and onDestroy cancel.
     */
    private Handler mMyHandler;

    @BindView(R.id.fp_fpbphone_judge_equipment_recycler)
    RecyclerView mRecycler;

    @BindView(R.id.fp_fpbphone_judge_equipment_refresh)
    MaterialRefreshLayout mRefresh;

    private JudgeListAdapter mAdapter;

    /**
     * List type read from the arguments in initParams; it does not change for the life of the
     * fragment.
     */
    private int mtype;

    /**
     * One-based page last requested; every reload resets it to 1 and each load-more request raises
     * it by one.
     */
    private int mPageIndex = 1;
    /**
     * Filter values copied from the activity result body and sent unchanged with each device
     * query; they stay null, and are sent as null, until a result arrives.
     */
    private Integer mConfirmedCount;
    private Integer mUnconfirmedCount;
    private Integer mHistoryAlarmCount;
    private Integer mHandleStatus;
    private String  mResourceName;
    private String  mDeviceCode;
    private String  mRegionIndexCompany;
    private Integer mOwnSystem;
    private String  mDeviceType;

    /**
     * 设置 fragment参数
     *
     * @param postion 列表类型
     */
    public static JudgeEquipmentFragment newInstance(int postion) {
        Bundle args   = new Bundle();
        // The type goes into the arguments so initParams can read it back; initParams relies on
        // getArguments being non-null, which holds when the fragment comes from this factory.
        args.putInt(TYPE, postion);
        JudgeEquipmentFragment fragment = new JudgeEquipmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module around this view and injects it, which fills
        // mPresenter before initNet first uses it.
        DaggerJudgeEquipmentComponent.builder()
                .appComponent(appComponent)
                .judgeEquipmentModule(new JudgeEquipmentModule(this))
                .build()
                .inject(this);
    }

    /**
     * Left empty because init requests the first page directly, so nothing waits for the fragment
     * to become visible.
     */
    @Override
    protected void lazyLoad() {


    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_fragment_judge_equipment;
    }

    @Override
    protected void init(View view) {
        //EvnetBus注册
        EventBus.getDefault().register(this);

        // The arguments must be read before the first request, because initNet branches on mtype.
        initParams();
        mAdapter = new JudgeListAdapter(false);
        CommonUtil.getInstance().initRcyclerview(getContext(), mRecycler, mAdapter);
        mMyHandler = new Handler();

        mRefresh.setLoadMore(false);
        // A pull reloads page 1 and schedules a 3-second fallback that stops the spinners if no
        // response comes back. Removing earlier callbacks first keeps repeated pulls from stacking
        // fallbacks, and resultDeal cancels the pending one when data returns.
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                initNet(1);
                //停止判定时间为3秒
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

        initNet(1);
        initClick();

    }

    private void initParams() {
        Bundle arguments = getArguments();
        mtype = arguments.getInt(JudgeEquipmentFragment.TYPE);
    }

    private void initClick() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the device list opens a detail screen; taps in the network list do nothing.
                // The record's judged id and handle status are passed under the keys detailid and
                // status.
                if (mtype == JUDGEEQUIPMENT) {
                    JudgeListResponse.RowsBean bean = mAdapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("detailid", bean.getDeviceJudgedId());
                    bundle.putInt("status", bean.getHandleStatus());
                    JumpUtil.overlay(getContext(), JudgeEquipmentDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * desc   :网络请求
     */
    private void initNet(int status) {
        // status works as a page number here: 1 restarts from the first page, while load-more
        // passes the already advanced mPageIndex, which is sent as it is. Example: after two
        // load-mores mPageIndex is 3 and page 3 is requested.
        if (mtype == JUDGEEQUIPMENT) {
            JudgeListBody body = new JudgeListBody();
            if (1 == status) {
                mPageIndex = 1;
            }
            body.setPage(mPageIndex);
            body.setPageSize(Cons.PAGE_SIZE);
            body.setConfirmedCount(mConfirmedCount);
            body.setUnconfirmedCount(mUnconfirmedCount);
            body.setHistoryAlarmCount(mHistoryAlarmCount);
            body.setHandleStatus(mHandleStatus);
            body.setResourceName(mResourceName);
            body.setDeviceCode(mDeviceCode);
            body.setRegionIndexCompany(mRegionIndexCompany);
            body.setOwnSystem(mOwnSystem);
            body.setDeviceType(mDeviceType);
            mPresenter.queryDeviceJudgedPage(body);
        } else {
            if (1 == status) {
                mPageIndex = 1;
            }
            JudgedNetBody judgedNetBody = new JudgedNetBody();
            judgedNetBody.setPage(mPageIndex);
            judgedNetBody.setPageSize(Cons.PAGE_SIZE);
            mPresenter.queryNetworkJudgedPage(judgedNetBody);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result data is read, whatever the request and result codes are, and it is
        // expected to carry a JudgeListBody under DATA. Every filter field is overwritten, so a
        // field the body leaves null clears that filter before page 1 is reloaded.
        if (data != null) {
            body = (JudgeListBody) data.getSerializableExtra(DATA);
            mPageIndex = 1;
            mHandleStatus = body.getHandleStatus();
            mResourceName = body.getResourceName();
            mDeviceCode = body.getDeviceCode();
            mRegionIndexCompany = body.getRegionIndexCompany();
            mOwnSystem = body.getOwnSystem();
            mDeviceType = body.getDeviceType();
            mHistoryAlarmCount = body.getHistoryAlarmCount();
            mUnconfirmedCount = body.getUnconfirmedCount();
            mConfirmedCount = body.getConfirmedCount();
            initNet(1);
        }
    }

    /**
     * Extra key under which onActivityResult reads the filter body.
     */
    public static String DATA = "data";
    public JudgeListBody getBundleDate() {
        return body;
    }

    @Override
    public void queryDeviceJudgedPageSuccess(JudgeListResponse judgedPageSuccessData) {
        //更新UI
        resultDeal(judgedPageSuccessData);
    }

    /**
     * No action is taken on this callback.
     */
    @Override
    public void aveDeviceJudgedWorkOrderSuccess() {

    }

    @Override
    public void queryNetworkJudgedPageSuccess(JudgeListResponse judgedPageSuccessData) {
        resultDeal(judgedPageSuccessData);
    }

    /**
     * Shared by both list modes. Cancelling the pending fallback first means the spinners are
     * stopped at the end of this method rather than by the 3-second timer. A null response returns
     * at once and leaves the list unchanged.
     */
    private void resultDeal(JudgeListResponse judgedPageSuccessData) {
        //数据请求回来,取消判定
        mMyHandler.removeCallbacksAndMessages(null);

        if (judgedPageSuccessData == null) {
            return;
        }
        // An empty or null first page replaces the whole list; an empty later page keeps it.
        if (judgedPageSuccessData.getRows() == null || judgedPageSuccessData.getRows().size() == 0) {
            if (mPageIndex == 1) {
                mAdapter.setNewData(judgedPageSuccessData.getRows());
            }
        } else {

            if (mPageIndex == 1) {
                mAdapter.setNewData(judgedPageSuccessData.getRows());
            } else {
                mAdapter.addData(judgedPageSuccessData.getRows());
            }
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
        // More pages are offered only while the page just loaded is below the total page count.
        // Example: with 3 total pages, pages 1 and 2 register this fragment as the load-more
        // listener, and page 3 disables load-more and shows the end marker.
        if ((mPageIndex < judgedPageSuccessData.getTotalPage()) && judgedPageSuccessData.getRows() != null) {
            mAdapter.setOnLoadMoreListener(this, mRecycler);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }

    /**
     * Raises the page before requesting it, so resultDeal sees a page above 1 and appends instead
     * of replacing.
     */
    @Override
    public void onLoadMoreRequested() {
        mPageIndex += 1;
        initNet(mPageIndex);
    }

    /**
     * Unregisters from the bus joined in init and drops any pending fallback, so none fires after
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //EvnetBus注销
        EventBus.getDefault().unregister(this);
        //取消消息
        mMyHandler.removeCallbacksAndMessages(null);
        mMyHandler = null;
    }

    /**
     * 收到code为1000的事件时刷新列表
     *
     * @param dataEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataEvent dataEvent) {
        // Events with any other code are ignored.
        if (dataEvent.getCode() == DataEvent.JUDGE_CODE) {
            initNet(1);
        }
    }
    /**
     * Scans every row now in the adapter, not only the last page, and returns true at the first
     * row whose handle status is 2; a null or empty list gives false.
     */
    public boolean getIsNeedTurnOrder() {
        //列表中是否存在处理状态为2的记录
        List<JudgeListResponse.RowsBean> rows = mAdapter.getData();
        if (rows == null || rows.size() == 0) {
            return false;
        }
        for (JudgeListResponse.RowsBean row : rows) {
            if (row.getHandleStatus() == 2) {
                return true;
            }
        }
        return false;
    }
}
