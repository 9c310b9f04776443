/*
 * Shows one level's results for the search keyword as a list that refreshes and loads more a page
 * at a time. The activity calls searchEvent(remark) to start a new search and cleanData() to
 * reset. Pull-to-refresh and the load-more footer then request further pages from the
 * activity-scoped SearchViewModel. Each reply on page 1 replaces the list, and each later page is
 * appended.
 */
package hik.bussiness.isms.elsphone.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import hik.bussiness.isms.elsphone.R;
import hik.bussiness.isms.elsphone.center.MessageListAdapter;
import hik.bussiness.isms.elsphone.data.bean.EventLogDetail;
import hik.bussiness.isms.elsphone.detail.MessageDetailActivity;
import hik.common.isms.basic.base.BaseFragment;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.basic.widget.ISMSEmptyView;

import java.util.List;

public class SearchListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String MESSAGE_EVENT_LEVEL = "message_event_level";

    private MessageListAdapter mAdapter;
    private EasyRecyclerView mRecyclerView;

    /**
     * Level sent to the search; 0 is the all-levels page. Set from the arguments in
     * onActivityCreated.
     */
    private int mEventLevel = 0;
    private String mRemark = "";
    /**
     * 1-based page number. It goes up on load-more and back to 1 on refresh or a new search.
     */
    private int mPageNum = 1;
    private SearchViewModel mViewModel;

    public SearchListFragment() {

    }

    /**
     * Keeping the level in the arguments lets it survive a recreation, where the no-arg
     * constructor is used.
     */
    public static SearchListFragment newInstance(int type) {
        SearchListFragment fragment = new SearchListFragment();
        Bundle args = new Bundle();
        args.putInt(MESSAGE_EVENT_LEVEL, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.isms_layout_search_list, container, false);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        initRecyclerView();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            mEventLevel = getArguments().getInt(MESSAGE_EVENT_LEVEL);
        }
        // Takes the activity's SearchViewModel without a factory, so the activity must have
        // created it first.
        mViewModel = ViewModelProviders.of(requireActivity()).get(SearchViewModel.class);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        DividerDecoration dividerDecoration = new DividerDecoration(ISMSUtils.getColor(R.color.isms_skin_common_bg),
                SizeUtils.dp2px(15), 0, 0);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(dividerDecoration);
        mAdapter = new MessageListAdapter(getActivity());
        mAdapter.setError(R.layout.isms_item_load_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Steps back one page before resuming, so that the increment in onMoreShow asks
                // for the failed page again. For example, page 3 fails, this sets 2, and the next
                // onMoreShow requests 3.
                mPageNum--;
                mAdapter.resumeMore();
            }
        });
        mAdapter.setMore(R.layout.isms_item_load_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                mPageNum++;
                searchEvent();
            }

            @Override
            public void onMoreClick() {
            }
        });
        mAdapter.setNoMore(R.layout.isms_item_load_no_more);

        // Negative positions are ignored. The detail screen still opens if the item is null, just
        // without extras.
        mAdapter.setOnItemClickListener(position -> {
            if (position < 0) {
                return;
            }
            Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
            EventLogDetail eventLogDetail = mAdapter.getItem(position);
            if (eventLogDetail != null) {
                intent.putExtra("eventId", eventLogDetail.getId());
                intent.putExtra("happenTime", eventLogDetail.getStartTime());
                intent.putExtra("event_log_detail", eventLogDetail);
            }
            if (getActivity() != null) {
                startActivity(intent);
            }
        });

        mRecyclerView.setRefreshListener(this);
        mRecyclerView.setRefreshingColorResources(R.color.hui_brand, R.color.hui_link, R.color.hui_success);
        mRecyclerView.setAdapterWithProgress(mAdapter);

        ISMSEmptyView emptyView = (ISMSEmptyView) mRecyclerView.getErrorView();
        // Tapping the full-screen error text shows the spinner and loads page 1 again.
        emptyView.setErrorTextClickListener(v -> {
            mRecyclerView.showProgress();
            onRefresh();
        });

    }

    @Override
    public void onRefresh() {
        // The keyword and the current items are kept until the page-1 reply replaces them.
        mPageNum = 1;
        searchEvent();
    }

    public void searchEvent(String remark) {
        mRemark = remark;
        mPageNum = 1;
        mAdapter.clear();
        mRecyclerView.showProgress();
        searchEvent();
    }

    public void cleanData() {
        mRemark = "";
        mPageNum = 1;
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    /**
     * An empty later page ends load-more. A page 1 that leaves the adapter empty shows the empty
     * view instead of an empty list.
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
            }
            mAdapter.addAll(eventList);
        }
        if (pageNum == 1 && mAdapter.getCount() == 0) {
            mRecyclerView.showEmpty();
        }
    }

    private void showErrorInfo(int code) {
        // With nothing listed, the full error view is shown; its text tap refreshes. Otherwise
        // items stay, a toast appears and load-more pauses on the error footer, whose tap retries.
        if (mAdapter.getCount() == 0) {
            mRecyclerView.showError();
        } else {
            ToastUtils.showShort(R.string.elsphone_request_data_error);
            mAdapter.pauseMore();
        }
    }

    private void searchEvent() {
        // Each call observes a fresh LiveData tied to the view lifecycle. The page number passed
        // to showEventList is the one requested.
        final int pageNum = mPageNum;
        mViewModel.searchEvent(pageNum, mEventLevel, mRemark).observe(getViewLifecycleOwner(), resource -> {
            // Stops the pull-to-refresh spinner on every emission, whatever its status.
            mRecyclerView.setRefreshing(false);
            switch (resource.status) {
                case SUCCESS:
                    showEventList((List) resource.data, pageNum);
                    break;
                case ERROR:
                    showErrorInfo(resource.code);
                    break;
                default:
                    break;
            }
        });
    }

}
