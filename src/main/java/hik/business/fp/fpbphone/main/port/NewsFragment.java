/*
 * Shows unhandled alarms from the presenter as NewsItemView rows in a LinearLayout, plus a link
 * that opens AlarmListActivity with the ALL system id. A Dagger component built with a NewsModule
 * that wraps this fragment injects the presenter. The list is requested with the arguments 1 and 3
 * in three cases: on each onVisible call, and on each CODE_ALARM event received while the fragment
 * is started. Each response arrives in getAlarmListSuccess, which clears and rebuilds the rows.
 */
package hik.business.fp.fpbphone.main.port;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.data.bean.eventbus.BaseEvent;
import hik.business.fp.fpbphone.main.data.bean.eventbus.EventBusCode;
import hik.business.fp.fpbphone.main.data.bean.response.LastAlarmResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerNewsComponent;
import hik.business.fp.fpbphone.main.di.module.NewsModule;
import hik.business.fp.fpbphone.main.presenter.NewsPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.INewsContract;
import hik.business.fp.fpbphone.main.ui.activity.AlarmListActivity;
import hik.business.fp.fpbphone.main.ui.view.NewsItemView;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：首页动态
 */
public class NewsFragment extends BaseMVPDaggerFragment<NewsPresenter>
        implements INewsContract.INewsView {

    private int mAlarmId;

    /**
     * Tapping this opens AlarmListActivity; bound in findView and wired in initView.
     */
    private TextView mTvAlarmAll;
    /**
     * Container for the rows; it is emptied and refilled on each getAlarmListSuccess.
     */
    private LinearLayout mLLNewsList;

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    protected void lazyLoad() {
        mPresenter.getNewAlarmList(1, 3);
    }

    @Override
    protected void onVisible() {
        lazyLoad();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_fragment_news;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerNewsComponent.builder()
                .appComponent(appComponent)
                .newsModule(new NewsModule(this))
                .build().inject(this);
    }

    @Override
    protected void init(View mRootView) {
        findView(mRootView);
        // initView reads the views that findView assigns, so the two calls must run in this order.
        initView();
    }

    private void findView(View mRootView) {
        mTvAlarmAll = (TextView) ViewUtil.findViewById(mRootView, R.id.fp_fpbphone_news_tv_alarm_all);
        mLLNewsList = (LinearLayout) ViewUtil.findViewById(mRootView, R.id.fp_fpbphone_news_list);
    }

    private void initView() {
        mTvAlarmAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The ALL id is passed as a Serializable under system_id, so this link sends a
                // system id rather than the today or unhandle flags that the count fragments send.
                bundle.putSerializable("system_id", Dict.SystemId.ALL);
                JumpUtil.overlay(getActivity(), AlarmListActivity.class, bundle);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so refresh events are handled only while the
        // fragment is started and registration never happens twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getCode()) {
            case EventBusCode.CODE_ALARM:
                // Re-requests with the same arguments as lazyLoad, so an alarm event and a
                // visibility change produce the same list.
                mPresenter.getNewAlarmList(1, 3);
                break;
            default:
                break;
        }
    }

    @Override
    public void getAlarmListSuccess(LastAlarmResponse response) {
        // Removing all rows first means getChildCount returns 0 below; a null response or an empty
        // alarm list therefore leaves the list empty.
        mLLNewsList.removeAllViews();
        if (response == null || response.getUnhandledAlarms().size() <= 0) {
            return;
        }
        // With no children left, maxSize is the alarm count and minSize is 0; with 2 alarms, for
        // example, maxSize is 2 and minSize is 0.
        int maxSize = Math.max(response.getUnhandledAlarms().size(), mLLNewsList.getChildCount());
        int minSize = Math.min(response.getUnhandledAlarms().size(), mLLNewsList.getChildCount());
        for (int i = 0; i < maxSize; i++) {
            // Because minSize is 0, this branch does not run after the clear, and every index
            // takes the else branch.
            if (i < minSize) {
                ((NewsItemView) mLLNewsList.getChildAt(i)).loadData(response.getUnhandledAlarms().get(i));
            } else {
                // The alarm count is never below a child count of 0 here, so this test is false
                // and no row is hidden.
                if (response.getUnhandledAlarms().size() < mLLNewsList.getChildCount()) {
                    mLLNewsList.getChildAt(i).setVisibility(View.GONE);
                    continue;
                }
                // Each alarm gets a new row, appended in list order; with 2 alarms, indices 0 and
                // 1 add two rows.
                NewsItemView newsItemView = new NewsItemView(getContext());
                newsItemView.loadData(response.getUnhandledAlarms().get(i));
                mLLNewsList.addView(newsItemView);
            }
        }
    }
}
