/*
 * Lists the user's messages page by page and lets each row act on the patrol task it refers to.
 * Pages are requested through the presenter's getMessageList and come back in
 * getMessageListSuccess. That method replaces the list on page 1, appends later pages, and either
 * enables or ends load-more. Pull-to-refresh and load-more both follow this path, and mPageIndex
 * holds the last page received. A row's action button either asks the presenter to handle the task
 * and opens PatrolPointActivity on success using the saved mCur fields, or opens that screen
 * straight away.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.R2;
import hik.bussiness.fp.fppphone.common.Cons;
import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.MessageListResponse;
import hik.bussiness.fp.fppphone.patrol.di.component.DaggerMessageListComponent;
import hik.bussiness.fp.fppphone.patrol.di.module.MessageListModule;
import hik.bussiness.fp.fppphone.patrol.presenter.MessageListPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IMessageListContract;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.MessageListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.StringUtil;

/**
 * @description: 消息列表
 */
public class MessageListActivity extends PatrolBaseActivity<MessageListPresenter> implements IMessageListContract.IMessageListView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The last page number received. It starts at 0 and is updated only from a non-empty response,
     * so load-more asks for mPageIndex + 1.
     */
    private int mPageIndex = 0;

    @BindView(R2.id.rv_fp_fppphone_message_list)
    RecyclerView mRvList;
    @BindView(R2.id.rl_fp_fppphone_message_list_refresh)
    MaterialRefreshLayout mFlRefresh;

    private MessageListAdapter mAdapter;

    private Handler mMyHandler;


    /**
     * The mCur fields are set in hanldePatrolTask just before a handle request and read in
     * handlePatrolTaskSuccess. They describe only the latest request, so a new request made before
     * the first one answers overwrites them.
     */
    private String mCurPatrolUserName;

    private String mCurPatrolTime;

    private int mCurHandleType;

    private String mCurHandleTaskId;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_activity_message_list;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMessageListComponent.builder()
                .appComponent(appComponent)
                .messageListModule(new MessageListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        initData();
        initListener();
    }


    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        // Turns on the head layout in the pre-onCreate hook, so the setting is in place before the
        // screen is built.
        setNeedHeadLayout(true);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        ToolBarOption toolBarOption = new ToolBarOption()
                .setTitle(getString(R.string.fp_fppphone_message_list_title));
        setToolBar(toolBarOption);
        // Created on the looper of the thread running init. It is used only to time out the
        // refresh spinner.
        mMyHandler = new Handler();

        mAdapter = new MessageListAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);

        // Pull-up loading in the refresh layout is switched off because paging goes through the
        // adapter's load-more instead.
        mFlRefresh.setLoadMore(false);
        mFlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshList(1);
                // Clears any pending timeout so repeated pulls leave only one.
                // getMessageListSuccess stops the spinner only for a non-empty page, so this 3000
                // ms timeout stops it after empty or failed loads.
                mMyHandler.removeCallbacksAndMessages(null);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFlRefresh.finishRefresh();
                        mFlRefresh.finishRefreshLoadMore();
                    }
                }, 3000);
            }
        });
        refreshList(1);
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Looks up the row item, then handles the task only when the clicked child is the
                // action view.
                MessageListResponse.RowsBean item = mAdapter.getItem(position);
                if (view.getId() == R.id.tv_fp_fppphone_item_message_list_action) {
                    hanldePatrolTask(item);
                }
            }
        });
    }

    /**
     * Status 2 sends a handle request of type 3 and leaves navigation to handlePatrolTaskSuccess.
     * Any other status opens PatrolPointActivity at once and passes on the item's own status. The
     * patrol person and time are parsed from the content string by getValueByKey, with the label
     * strings as keys.
     */
    private void hanldePatrolTask(MessageListResponse.RowsBean item) {
        //2：待确认
        if (2 == item.getStatus()) {
            mCurHandleType = 3;
            mCurHandleTaskId = item.getInfoId();
            mCurPatrolUserName = getValueByKey(item.getContent(), getString(R.string.fp_fppphone_patrol_person));
            mCurPatrolTime = getValueByKey(item.getContent(), getString(R.string.fp_fppphone_patrol_time));
            mPresenter.handlePatrolTask(item.getInfoId(), mCurHandleType);
        } else {
            //跳转至确认页面
            Bundle bundle = new Bundle();
            bundle.putString("patrol_task_id", item.getInfoId());
            bundle.putString("patrol_username", getValueByKey(item.getContent(), getString(R.string.fp_fppphone_patrol_person)));
            bundle.putString("patrol_date", getValueByKey(item.getContent(), getString(R.string.fp_fppphone_patrol_time)));
            bundle.putInt("patrol_param2", 0);
            bundle.putInt("patrol_param1", 2);
            bundle.putInt("patrol_task_status", item.getStatus());
            JumpUtil.overlay(this, PatrolPointActivity.class, bundle);
        }
    }

    /**
     * Splits content on ";" and takes the first segment that contains key anywhere. It returns the
     * text between that segment's first and second "=". For example, "a=1;b=2" with key "b" gives
     * "2", and a segment "x=y=z" gives "y". The result is "" if either input is empty, no segment
     * matches, or the first matching segment has no "=". Values are not trimmed.
     */
    private String getValueByKey(String content, String key) {
        String value = "";
        if (!StringUtil.isEmpty(content) && !StringUtil.isEmpty(key)) {
            String[] split = content.split(";");
            for (int i = 0; i < split.length; i++) {
                if (split[i].contains(key)) {
                    String[] split1 = split[i].split("=");
                    if (split1.length >= 2) {
                        value = split1[1];
                    }
                    break;
                }
            }
        }
        return value;
    }

    @Override
    public void getMessageListSuccess(MessageListResponse messageListResponse) {
        // Null or empty rows leave the adapter and mPageIndex as they were; an empty later page
        // ends load-more, any other empty response shows empty layout 3.
        if (messageListResponse == null || messageListResponse.getRows() == null || messageListResponse.getRows().size() == 0) {
            if (messageListResponse != null && messageListResponse.getPage() > 1) {
                mAdapter.loadMoreEnd();
            } else {
                showEmptyLayout(3);
            }
        } else {
            showEmptyLayout(4);
            // Page 1 replaces all rows, so a refresh drops the pages loaded earlier. Later pages
            // are appended.
            if (messageListResponse.getPage() == 1) {
                mAdapter.setNewData(messageListResponse.getRows());
            } else {
                mAdapter.addData(messageListResponse.getRows());
            }
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
            mPageIndex = messageListResponse.getPage();
            // For example, page 3 of 3 ends load-more. Page 2 of 3 registers this activity as the
            // load-more listener again, so onLoadMoreRequested asks for page 3.
            if (mPageIndex >= messageListResponse.getTotalPage() || messageListResponse.getRows() == null) {
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.setOnLoadMoreListener(this, mRvList);
            }
            // Stops the spinner now that a page has arrived, without waiting for the refresh
            // timeout.
            mFlRefresh.finishRefresh();
            mFlRefresh.finishRefreshLoadMore();
        }
    }

    @Override
    public void handlePatrolTaskSuccess() {
        // Runs only for a type 3 request sent by hanldePatrolTask. It reloads page 1 so the row's
        // new state shows, then opens the point screen with the saved id, person and time, passing
        // 3 as the task status.
        if (3 == mCurHandleType) {
            refreshList(1);
            Bundle bundle = new Bundle();
            bundle.putString("patrol_task_id", mCurHandleTaskId);
            bundle.putString("patrol_username", mCurPatrolUserName);
            bundle.putString("patrol_date", mCurPatrolTime);
            bundle.putInt("patrol_param2", 0);
            bundle.putInt("patrol_param1", 2);
            bundle.putInt("patrol_task_status",  mCurHandleType);
            JumpUtil.overlay(this, PatrolPointActivity.class, bundle);
        }
    }


    private void refreshList(int pageIndex) {
        mPresenter.getMessageList(pageIndex, Cons.PAGE_SIZE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one received, for example page 2 after page 1.
        mPresenter.getMessageList(mPageIndex + 1, Cons.PAGE_SIZE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending refresh timeout so it cannot touch mFlRefresh after the screen is
        // destroyed.
        mMyHandler.removeCallbacksAndMessages(null);
    }


}
