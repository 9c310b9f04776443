/*
 * Shows today's alarm count and the unprocessed alarm count in two HomeInfoItem views, and opens
 * AlarmListActivity with a matching flag when either is tapped. The presenter is injected through
 * a Dagger component built around a HomeTagModule that wraps this fragment. lazyLoad fires two
 * separate presenter requests, and each result arrives in its own success callback that updates
 * one item. The counts are refreshed on every onVisible call and, while the fragment is started,
 * on each CODE_ALARM event from the default EventBus.
 */
package hik.business.fp.fpbphone.main.port;

import android.os.Bundle;
import android.view.View;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.eventbus.BaseEvent;
import hik.business.fp.fpbphone.main.data.bean.eventbus.EventBusCode;
import hik.business.fp.fpbphone.main.di.component.DaggerHomeTagComponent;
import hik.business.fp.fpbphone.main.di.module.HomeTagModule;
import hik.business.fp.fpbphone.main.presenter.HomeTagPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IHomeTagContract;
import hik.business.fp.fpbphone.main.ui.activity.AlarmListActivity;
import hik.business.fp.fpbphone.main.ui.view.HomeInfoItem;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：场所首页统计报警
 */
public class HomeTagFragment extends BaseMVPDaggerFragment<HomeTagPresenter>
        implements IHomeTagContract.IHomeTagView, View.OnClickListener {

    /**
     * Bound in findView and updated by getTodayAlarmCountSuccess; a tap opens the alarm list with
     * today_flag.
     */
    HomeInfoItem mInfoAlarmTotal;

    /**
     * Bound in findView and updated by getUnProcessedAlarmCountSuccess; a tap opens the alarm list
     * with unhandle_flag.
     */
    HomeInfoItem mInfoAlarmUnhandle;

    public static HomeTagFragment newInstance() {
        return new HomeTagFragment();
    }

    @Override
    protected void lazyLoad() {
        // The two requests are independent, so either item can update first or alone.
        mPresenter.getTodayAlarmCount();
        mPresenter.getUnProcessedAlarmCount();
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_fragment_home_tag;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerHomeTagComponent.builder()
                .appComponent(appComponent)
                .homeTagModule(new HomeTagModule(this))
                .build().inject(this);
    }

    @Override
    protected void init(View mRootView) {
        findView(mRootView);
    }

    @Override
    protected void onVisible() {
        lazyLoad();
    }

    private void findView(View mRootView) {
        mInfoAlarmTotal = (HomeInfoItem) ViewUtil.findViewById(mRootView, R.id.fp_fpbphone_home_info_alarm_total);
        mInfoAlarmUnhandle = (HomeInfoItem) ViewUtil.findViewById(mRootView, R.id.fp_fpbphone_home_info_alarm_unhandle);

        mInfoAlarmTotal.setOnClickListener(this);
        mInfoAlarmUnhandle.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop. Events are therefore delivered
        // only between start and stop, and the same instance is never registered twice, which
        // EventBus rejects.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode runs this handler on the UI thread, so the presenter calls and the later
     * view updates start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getCode()) {
            // Only CODE_ALARM triggers a refresh, re-requesting both counts just as lazyLoad does;
            // any other code is ignored.
            case EventBusCode.CODE_ALARM:
                mPresenter.getTodayAlarmCount();
                mPresenter.getUnProcessedAlarmCount();
                break;
            default:
                break;
        }
    }

    @Override
    public void getTodayAlarmCountSuccess(Integer response) {
        // The today total is shown with false as the second argument, while the unprocessed count
        // below uses true.
        mInfoAlarmTotal.setNum(response, false);
    }

    @Override
    public void getUnProcessedAlarmCountSuccess(Integer response) {
        mInfoAlarmUnhandle.setNum(response, true);
    }

    @Override
    public void onClick(View v) {
        // Without an attached activity JumpUtil has nothing to launch from, so the tap does
        // nothing.
        if (getActivity() == null) {
            return;
        }
        if (v.getId() == R.id.fp_fpbphone_home_info_alarm_total) {
            Bundle bundle = new Bundle();
            // Only one flag is set per tap, so AlarmListActivity gets either today_flag or
            // unhandle_flag from this fragment.
            bundle.putBoolean("today_flag", true);
            JumpUtil.overlay(getActivity(), AlarmListActivity.class, bundle);
        } else if (v.getId() == R.id.fp_fpbphone_home_info_alarm_unhandle) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("unhandle_flag", true);
            JumpUtil.overlay(getActivity(), AlarmListActivity.class, bundle);
        }
    }

}
