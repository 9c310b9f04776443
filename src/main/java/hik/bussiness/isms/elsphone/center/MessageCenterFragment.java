/*
 * Shows a paged, pull-to-refresh list of event log records and reacts to filter results, bus
 * events and visibility changes. Every load goes through the view model's page-number LiveData: a
 * refresh posts 1, and the load-more footer either advances the page or reposts the current one.
 * Results reach a single event-list observer, which reads the page number to decide whether to
 * replace or append rows. mDragdownRefreshing marks a pending refresh, and mLastSelectPosition
 * remembers the opened row so a later RefreshListBus can mark it handled.
 */
package hik.bussiness.isms.elsphone.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import hik.business.hi.portal.entry.IHiPortalEntry;
import hik.bussiness.isms.elsphone.R;
import hik.bussiness.isms.elsphone.Resource;
import hik.bussiness.isms.elsphone.center.filter.MessageFilterActivity;
import hik.bussiness.isms.elsphone.data.RemoteMessageDataSource;
import hik.bussiness.isms.elsphone.data.bean.EventLogDetail;
import hik.bussiness.isms.elsphone.data.eventbus.RefreshListBus;
import hik.bussiness.isms.elsphone.detail.MessageDetailActivity;
import hik.common.hi.core.function.datastatistics.HiDataStatistics;
import hik.common.hi.core.function.msg.entity.TimeDiffSwitch;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.isms.basic.base.LazyBaseFragment;
import hik.common.isms.basic.event.NotificationDotEvent;
import hik.common.isms.basic.utils.AnimationUtil;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.basic.widget.ISMSEmptyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description： 事件中心列表
 */
public class MessageCenterFragment extends LazyBaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Adapter position of the row last opened for detail, or -1 for none. Every refresh resets it,
     * because positions from the old list no longer apply.
     */
    private int mLastSelectPosition = -1;

    private EasyRecyclerView mRecyclerView;

    private MessageListAdapter mAdapter;

    private EventCenterViewModel mViewModel;

    /**
     * True from the moment onRefresh posts page 1 until the observer receives SUCCESS or ERROR;
     * page loads from the footer do not set it.
     */
    private boolean mDragdownRefreshing = false;

    /**
     * Set when the error footer is tapped, so the next onMoreShow reloads the same page instead of
     * advancing.
     */
    private boolean mRetryPage = false;

    private LinearLayout mNewMessageRefreshView;

    /**
     * Looked up lazily the first time page 1 returns rows. If no implementation is found it stays
     * null, and the lookup is tried again on the next such page.
     */
    private IHiPortalEntry mHiPortalEntry;

    public static MessageCenterFragment newInstance() {
        return new MessageCenterFragment();
    }

    @Override
    public
    @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.elsphone_fragment_event_center, container, false);
        mNewMessageRefreshView = rootView.findViewById(R.id.message_new_refresh_hint_layout);
        mRecyclerView = rootView.findViewById(R.id.message_recyclerView);
        initView(rootView);
        initRecyclerView();
        initViewModel();
        return rootView;
    }

    /**
     * The factory gives the view model a RemoteMessageDataSource. ViewModelProviders reuses an
     * existing instance for this fragment, so the factory runs only when none exists yet.
     */
    private EventCenterViewModel getViewModel() {
        return ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new EventCenterViewModel(new RemoteMessageDataSource());
            }
        }).get(EventCenterViewModel.class);
    }

    /**
     * Statistics timing starts on show and ends on hide. Each time the fragment becomes visible
     * the filters are reset and page 1 is requested, unless a refresh is still pending.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        setUmengDataStatistics(isVisible);
        if (isVisible && !mDragdownRefreshing) {
            mViewModel.resetFilterCondition();
            onRefresh();
        }
    }

    private void initView(View rootView) {
        // Tapping the new-message hint hides it and cancels its pending auto-hide, then starts a
        // refresh with the spinner only if none is already running.
        rootView.findViewById(R.id.message_new_click_refresh_button).setOnClickListener(view -> {
            mNewMessageRefreshView.setVisibility(View.GONE);
            mNewMessageRefreshView.removeCallbacks(hideHintViewTask);
            if (!mDragdownRefreshing) {
                mRecyclerView.setRefreshing(true);
                onRefresh();
            }
        });

        ImageButton filterButton = rootView.findViewById(R.id.message_filter_button);
        // Passes the current filter values to the filter screen under request code 101; the chosen
        // values come back in onActivityResult.
        filterButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MessageFilterActivity.class);
            intent.putExtra("event_rule_name", mViewModel.getEventRuleName());
            intent.putExtra("event_rule_id", mViewModel.getEventRuleId());
            intent.putExtra("event_level", mViewModel.getEventLevel());

            intent.putExtra("event_handle_status", mViewModel.getEventHandleStatus());
            startActivityForResult(intent, 101);
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        RecyclerView.ItemDecoration dividerLine = new DividerDecoration(ISMSUtils.getColor(R.color.isms_skin_common_bg), SizeUtils.dp2px(15f), 0, 0);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(dividerLine);
        mAdapter = new MessageListAdapter(getActivity());
        mAdapter.setError(R.layout.isms_item_load_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Retries the page that showErrorInfo paused: the footer asks for it again.
                mRetryPage = true;
                mAdapter.resumeMore();
            }
        });
        mAdapter.setMore(R.layout.isms_item_load_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Showing the footer advances the page number, or after a failed page asks for
                // that page again. Results come back through the event list observer.
                if (mRetryPage) {
                    mRetryPage = false;
                    mViewModel.getPageNumLive().postValue(mViewModel.getPageNum());
                } else {
                    mViewModel.pageNumIncrease();
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
        mAdapter.setNoMore(R.layout.isms_item_load_no_more);
        // The detail screen gets the id, start time and whole record. If the item is null it still
        // opens, only without extras. The position is remembered only when an activity is
        // attached, which is the only case that launches the screen.
        mAdapter.setOnItemClickListener(position -> {
            if (position < 0) {
                return;
            }
            Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
            EventLogDetail eventLogDetail = mAdapter.getItem(position);
            if (null != eventLogDetail) {
                intent.putExtra("eventId", eventLogDetail.getId());
                intent.putExtra("happenTime", eventLogDetail.getStartTime());
                intent.putExtra("event_log_detail", eventLogDetail);
            }
            if (null != getActivity()) {
                mLastSelectPosition = position;
                startActivity(intent);
            }
        });

        mRecyclerView.setRefreshListener(this);
        mRecyclerView.setRefreshingColorResources(R.color.hui_brand, R.color.hui_link,
                R.color.hui_success);
        // The list starts in its progress state until the first result arrives.
        mRecyclerView.setAdapterWithProgress(mAdapter);
        // The cast requires the recycler's error view to be an ISMSEmptyView. Tapping its text
        // shows progress again and reloads page 1.
        ISMSEmptyView errorView = (ISMSEmptyView) mRecyclerView.getErrorView();
        errorView.setErrorTextClickListener(v -> {
            mRecyclerView.showProgress();
            onRefresh();
        });
    }

    /**
     * Only resultCode 101 is checked, and then data must not be null. A missing handle status
     * becomes -1. The new filters are stored in the view model before page 1 is requested with the
     * spinner shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) {
            mViewModel.setEventHandleStatus(data.getIntExtra("event_handle_status", -1));
            mViewModel.setEventRuleId(data.getStringExtra("event_rule_id"));
            mViewModel.setEventRuleName(data.getStringExtra("event_rule_name"));
            mViewModel.setEventLevel(data.getStringExtra("event_level"));
            mRecyclerView.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * A refresh always restarts at page 1 and clears the remembered row, because the rows will be
     * replaced.
     */
    @Override
    public void onRefresh() {
        mDragdownRefreshing = true;
        mLastSelectPosition = -1;
        mViewModel.getPageNumLive().postValue(1);
    }

    private void initViewModel() {
        mViewModel = getViewModel();
        // SUCCESS and ERROR both end the refresh state and hide the spinner; any other status
        // changes nothing. The page number is read when the result arrives, so it must still be
        // the page that produced these rows.
        mViewModel.getEventListLive().observe(getViewLifecycleOwner(), (Observer<Resource<List<EventLogDetail>>>) listResource -> {
            switch (listResource.status) {
                case SUCCESS:
                    mDragdownRefreshing = false;
                    mRecyclerView.setRefreshing(false);
                    showEventList(listResource.data, mViewModel.getPageNum());
                    break;
                case ERROR:
                    mDragdownRefreshing = false;
                    mRecyclerView.setRefreshing(false);
                    showErrorInfo(listResource.code);
                    break;
                default:
                    break;
            }

        });
    }

    /**
     * Page 1 replaces the list and later pages append; eventList must not be null. For example,
     * page 1 with 20 rows clears the list, clears the badge and adds 20. Page 3 with no rows stops
     * paging. Page 1 with no rows clears the list and shows the empty view.
     */
    private void showEventList(List<EventLogDetail> eventList, int pageNum) {
        mRecyclerView.showRecycler();
        if (eventList.isEmpty()) {
            if (pageNum == 1) {
                mAdapter.clear();
            } else {
                mAdapter.stopMore();
            }
        } else {
            if (pageNum == 1) {
                mAdapter.clear();
                setPortalBadageNum();
            }
            mAdapter.addAll(eventList);
        }
        if (pageNum == 1 && mAdapter.getCount() == 0) {
            mRecyclerView.showEmpty();
        }
    }

    /**
     * With no rows shown, the full error view replaces the list. Otherwise the rows stay, a toast
     * appears and paging pauses until the error footer is tapped.
     */
    private void showErrorInfo(int code) {
        if (mAdapter.getCount() == 0) {
            mRecyclerView.showError();
        } else {
            ToastUtils.showShort(R.string.elsphone_request_data_error);
            mAdapter.pauseMore();
        }
    }

    /**
     * Marks the remembered row as handled, changing status 0 to 1, only if its id matches the
     * event from the detail screen. A refresh in between resets the position to -1, so nothing
     * changes, and a row that moved fails the id check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleListItemStatus(RefreshListBus refreshListBus) {
        if (mAdapter == null || mLastSelectPosition < 0) {
            return;
        }
        EventLogDetail chainBean = mAdapter.getItem(mLastSelectPosition);
        //更新事件状态
        if (chainBean != null && TextUtils.equals(chainBean.getId(), refreshListBus.eventId)) {
            if (chainBean.getHandleStatus() == 0) {
                mAdapter.getItem(mLastSelectPosition).setHandleStatus(1);
                mAdapter.notifyItemChanged(mLastSelectPosition);
            }
        }
    }

    /**
     * Reacts only to a shown-dot event with id 4100, and only while the fragment is visible. A
     * hidden hint slides in; a visible one has its pending hide cancelled. Either way one 3-second
     * hide is scheduled, so each new event restarts the timer rather than stacking hides.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleNotificationDotEvent(NotificationDotEvent dotEvent) {
        if (dotEvent.getEventId() != 4100 || !dotEvent.isShowDot()) {
            return;
        }
        if (!isFragmentVisible()) {
            return;
        }
        if (mNewMessageRefreshView.getVisibility() == View.GONE) {
            mNewMessageRefreshView.setVisibility(View.VISIBLE);
            mNewMessageRefreshView.setAnimation(AnimationUtil.moveToViewTopLocation());
        } else if (mNewMessageRefreshView.getVisibility() == View.VISIBLE) {
            mNewMessageRefreshView.removeCallbacks(hideHintViewTask);
        }
        mNewMessageRefreshView.postDelayed(hideHintViewTask, 3000);
    }

    /**
     * This refresh does not check mDragdownRefreshing, so it runs even while another refresh is
     * pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDstEvent(TimeDiffSwitch dstSwitch) {
        //夏令时切换成功后，刷新当前页面
        onRefresh();
    }

    /**
     * Both the timer and the hint button use this same instance, which is what lets
     * removeCallbacks cancel a scheduled hide.
     */
    private final Runnable hideHintViewTask = new Runnable() {
        @Override
        public void run() {
            mNewMessageRefreshView.setVisibility(View.GONE);
            mNewMessageRefreshView.setAnimation(AnimationUtil.moveToViewTop());
        }
    };

    /**
     * The pause is logged only while the fragment is visible, matching the visibility-based
     * statistics below.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isFragmentVisible()) {
            HiDataStatistics.getInstance().logEvent(getActivity(), "onPause");
        }
    }

    /**
     * The bus subscription lasts from onCreate to onDestroy, which is longer than the view, so
     * events can arrive before onCreateView or after the view is gone.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Visibility drives the statistics timing under the same key as this module's menu entry:
     * start when shown, end when hidden.
     */
    private void setUmengDataStatistics(boolean isVisible) {
        if (isVisible) {
            HiDataStatistics.getInstance().onEventStart(getActivity(), "elsphone_event",
                    null, false);
        } else {
            HiDataStatistics.getInstance().onEventEnd(getActivity(),
                    "elsphone_event",null);
        }
    }

    /**
     * Clears the portal's badge count for this module's menu entry.
     */
    private void setPortalBadageNum(){
        if(mHiPortalEntry == null) {
            mHiPortalEntry = HiModuleManager.getInstance().getNewObjectWithInterface(IHiPortalEntry.class);
        }
        if( mHiPortalEntry != null ) {
            mHiPortalEntry.clearMessageBadageNum("elsphone_event");
        }
    }
}
