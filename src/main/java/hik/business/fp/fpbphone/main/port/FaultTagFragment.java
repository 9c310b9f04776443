/*
 * Shows two hidden-trouble counts on the home screen, each in a HomeInfoItem, and opens
 * FaultListActivity when either one is tapped. setupActivityComponent builds a Dagger component
 * around a FaultTagModule that wraps this fragment, which injects the presenter. init then binds
 * both items and makes this fragment their click listener. Each time the base class calls
 * onVisible, lazyLoad asks the presenter for the counts, and the presenter answers through
 * getFaultTagCountSuccess, which writes both numbers into the bound items.
 */
package hik.business.fp.fpbphone.main.port;

import android.os.Bundle;
import android.view.View;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.FaultTagResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerFaultTagComponent;
import hik.business.fp.fpbphone.main.di.module.FaultTagModule;
import hik.business.fp.fpbphone.main.presenter.FaultTagPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFaultTagContract;
import hik.business.fp.fpbphone.main.ui.activity.FaultListActivity;
import hik.business.fp.fpbphone.main.ui.view.HomeInfoItem;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;

/**
 * 描述：隐患标签
 */
public class FaultTagFragment extends BaseMVPDaggerFragment<FaultTagPresenter>
        implements IFaultTagContract.IFaultTagView, View.OnClickListener {

    /**
     * Bound in findView; shows the value of getTodayHiddenTrouble and, when tapped, opens the list
     * with today_flag set.
     */
    HomeInfoItem mInfoFaultTotal;

    /**
     * Bound in findView; shows the value of getUnprocessedHiddenTrouble and, when tapped, opens
     * the list with unhandle_flag set.
     */
    HomeInfoItem mInfoFaultUnhandle;

    public static FaultTagFragment newInstance() {
        return new FaultTagFragment();
    }

    @Override
    protected void lazyLoad() {
        // One request fills both items; the result comes back in getFaultTagCountSuccess.
        mPresenter.getFaultTagCount();
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_fragment_home_fault_tag;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // mPresenter is set only by this inject call, through the members injector, so lazyLoad
        // depends on this step having run.
        DaggerFaultTagComponent.builder()
                .appComponent(appComponent)
                .faultTagModule(new FaultTagModule(this))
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
        mInfoFaultTotal = (HomeInfoItem) ViewUtil.findViewById(mRootView, R.id.fp_fpbphone_home_info_total);
        mInfoFaultUnhandle = (HomeInfoItem) ViewUtil.findViewById(mRootView, R.id.fp_fppphone_home_info_unhandle);

        mInfoFaultTotal.setOnClickListener(this);
        mInfoFaultUnhandle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no activity to launch from, so the tap is ignored.
        if (getActivity() == null) {
            return;
        }
        if (v.getId() == R.id.fp_fpbphone_home_info_total) {
            Bundle bundle = new Bundle();
            // Each tap sets only one flag, so FaultListActivity gets either today_flag or
            // unhandle_flag from this fragment, never both.
            bundle.putBoolean("today_flag", true);
            JumpUtil.overlay(getActivity(), FaultListActivity.class, bundle);
        } else if (v.getId() == R.id.fp_fppphone_home_info_unhandle) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("unhandle_flag", true);
            JumpUtil.overlay(getActivity(), FaultListActivity.class, bundle);
        }
    }

    @Override
    public void getFaultTagCountSuccess(FaultTagResponse response) {
        // Both items must already be bound by init, because this callback uses them directly. The
        // total is written with false and the unprocessed count with true.
        mInfoFaultTotal.setNum(response.getTodayHiddenTrouble(), false);
        mInfoFaultUnhandle.setNum(response.getUnprocessedHiddenTrouble(), true);
    }

}
